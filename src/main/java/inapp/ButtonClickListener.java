package inapp;

import android.app.Activity;
import android.app.Application;

import display.DisplayWindowManager;

/**
 * An in-app message to be shown over an activity: the display that shows it, the binding of its
 * views and the activity.
 */
public final class ButtonClickListener {
    public final Display display;
    public final DisplayWindowManager.Binding binding;
    public final Activity activity;

    public ButtonClickListener(Display display, DisplayWindowManager.Binding binding, Activity activity) {
        this.display = display;
        this.binding = binding;
        this.activity = activity;
    }

    /** The display of in-app messages: the window manager of the shown message and the app. */
    public static final class Display {
        public final DisplayWindowManager windowManager;
        public final Application application;

        public Display(DisplayWindowManager windowManager, Application application) {
            this.windowManager = windowManager;
            this.application = application;
        }
    }
}
