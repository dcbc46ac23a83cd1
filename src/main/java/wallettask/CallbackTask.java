package wallettask;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Answers one payment data callback: it replies to the caller's messenger with the request's
 * code, tagged with the task's tag, once the service has taken the input.
 */
public class CallbackTask implements Runnable {
    public final Object service;
    public final Object input;
    public final Messenger replyTo;
    public final String tag;
    public final int code;

    public CallbackTask(Object service, Object input, Messenger replyTo, String tag, int code) {
        this.service = service;
        this.input = input;
        this.replyTo = replyTo;
        this.tag = tag;
        this.code = code;
    }

    @Override
    public void run() {
        Message reply = Message.obtain(null, code);
        reply.getData().putString("message_task_tag", tag);
        try {
            replyTo.send(reply);
        } catch (RemoteException e) {
            Log.w("CallbackTask", "The caller is gone", e);
        }
    }
}
