package common;

import android.content.Context;
import android.os.Build;

/** Reads facts about the app's package through its context. */
public final class Wrappers {
    private final Context context;

    private Wrappers(Context context) {
        this.context = context;
    }

    public static Wrappers of(Context context) {
        return new Wrappers(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** An instant app may not run background services or receivers. */
    public boolean isRestricted() {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
