package androidx.media3.exoplayer;

import androidx.core.splashscreen.SplashScreen;

/** Lets the system splash screen go as soon as the first frame is drawn. */
public final class l_2 implements SplashScreen.KeepOnScreenCondition {
    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }
}
