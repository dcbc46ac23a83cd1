package tasks;

import android.view.View;
import android.view.WindowManager;

import display.DisplayWindowManager;
import display.SwipeDismissTouchListener;

/**
 * Callbacks of a shown in-app message, by kind: 2 is the swipe-away, which takes the message out
 * of its window.
 */
public class DisplayCallback implements SwipeDismissTouchListener.DismissCallbacks {
    private final DisplayWindowManager manager;
    private final DisplayWindowManager.Binding binding;
    private final int kind;

    public DisplayCallback(DisplayWindowManager manager, DisplayWindowManager.Binding binding, int kind) {
        this.manager = manager;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onDismiss(View view) {
        if (kind == 2 && manager.currentBinding == binding) {
            View root = binding.e();
            ((WindowManager) root.getContext().getSystemService("window")).removeViewImmediate(root);
            manager.currentBinding = null;
        }
    }
}
