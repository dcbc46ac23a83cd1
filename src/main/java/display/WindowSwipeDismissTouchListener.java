/*
 * Swipes a message by moving its whole window instead of the view inside it. Each drag offset that
 * the base swipe logic works out goes into the window layout's x. It is then pushed to the window
 * manager for the binding's root view.
 */
package display;

import android.view.View;
import android.view.WindowManager;

/** The swipe of a message that fills only part of the screen: it moves the message's window. */
public class WindowSwipeDismissTouchListener extends SwipeDismissTouchListener {
    private final WindowManager.LayoutParams layoutParams;
    private final WindowManager windowManager;
    private final DisplayWindowManager.Binding binding;

    public WindowSwipeDismissTouchListener(View view, DismissCallbacks callbacks, WindowManager.LayoutParams layoutParams,
            WindowManager windowManager, DisplayWindowManager.Binding binding) {
        super(view, callbacks);
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        this.binding = binding;
    }

    @Override
    protected void setTranslation(float dx) {
        // The cast drops fractions of a pixel, so getTranslation reads back the truncated offset;
        // for example, 12.7 becomes 12.
        layoutParams.x = (int) dx;
        windowManager.updateViewLayout(binding.e(), layoutParams);
    }

    @Override
    protected float getTranslation() {
        return layoutParams.x;
    }
}
