package resource;

import android.os.Handler;
import android.os.Message;

/** Recycles on the main thread the resources posted to it as message 1. */
public class MessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((RecyclableBuffer) message.obj).recycle();
            return true;
        }
        return false;
    }
}
