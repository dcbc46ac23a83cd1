package app.click;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Ends an in-app message display: its view leaves the activity and its state is cleared. */
public final class FinishHandler {
    private FinishHandler() {
    }

    public static void handle(ButtonClickListener.State state, Activity activity) {
        View view = state.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        state.view = null;
        state.message = null;
        state.callbacks = null;
    }
}
