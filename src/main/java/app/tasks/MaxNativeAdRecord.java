package app.tasks;

import android.content.Context;
import android.view.View;

/**
 * A sign-in button's tap handling: the event name its taps are logged under, and the listeners a
 * tap goes to, the button's own before the one set from outside.
 */
public final class MaxNativeAdRecord {
    public final Context context;
    public final String tapEventName;
    public View.OnClickListener internalClickListener;
    public View.OnClickListener externalClickListener;

    public MaxNativeAdRecord(Context context, String tapEventName) {
        this.context = context;
        this.tapEventName = tapEventName;
    }
}
