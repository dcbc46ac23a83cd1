package app.dispatch2;

/**
 * The owner of the handler that takes the crash service's notification messages (DispatchHandler
 * kind 0).
 */
public interface ButtonClickListener {
    /** The context that opens the notification screen. */
    android.content.Context getContext();
}
