package app.tasks;

import android.widget.PopupWindow;

/**
 * Keeps the tooltip popup shown over a sign-in button, if any.
 */
public final class PopupWindowHolder {
    public static PopupWindow window;

    private PopupWindowHolder() {
    }

    /** Whether a tooltip is showing now. */
    public static boolean isActive() {
        PopupWindow current = window;
        return current != null && current.isShowing();
    }
}
