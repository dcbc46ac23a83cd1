package app.runtime;

import android.view.View;

/**
 * Enables or disables its view when it runs with a state.
 */
public final class ToggleTask {
    public final View target;

    public ToggleTask(View target) {
        this.target = target;
    }
}
