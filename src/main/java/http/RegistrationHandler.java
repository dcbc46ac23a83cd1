package http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Told on the main thread, by message 0, that push registration has finished. */
public class RegistrationHandler extends Handler {
    /** What to do once registration has finished. */
    public interface Listener {
        void onRegistered();
    }

    private final Listener listener;

    public RegistrationHandler(Listener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0 && listener != null) {
            listener.onRegistered();
        }
    }
}
