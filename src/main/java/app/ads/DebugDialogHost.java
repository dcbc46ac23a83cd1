package app.ads;

import android.content.Context;

/** Shows the ad debug dialogs of a context; its help link opens from that context. */
public final class DebugDialogHost {
    public final Context context;

    public DebugDialogHost(Context context) {
        this.context = context;
    }
}
