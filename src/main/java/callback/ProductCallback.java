package callback;

import android.os.Message;

/**
 * Handles the messages of a DispatchHandler whose kind names no branch of its own.
 */
public interface ProductCallback {
    void onMessage(Message msg);
}
