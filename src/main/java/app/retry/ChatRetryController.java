package app.retry;

/**
 * Tries a failed step again when the user taps its retry control.
 */
public final class ChatRetryController {
    public final Runnable step;

    public ChatRetryController(Runnable step) {
        this.step = step;
    }

    public void retry() {
        step.run();
    }
}
