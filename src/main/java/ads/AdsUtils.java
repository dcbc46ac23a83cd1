package ads;

import android.app.KeyguardManager;
import android.content.Context;

/** Checks the ads code makes about the device. */
public class AdsUtils {
    /** Whether an ad overlay can be shown now: the screen is not locked. */
    public static boolean isAvailable(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard == null || !keyguard.isKeyguardLocked();
    }
}
