/*
 * Handler whose messages carry either an unread feedback count, which is passed to the app module,
 * or a Throwable, whose stack trace is printed.
 */
package jp.veltador.dallaren;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler extends Handler {
    // 0: forwards the message value to the app, otherwise prints the carried error
    public final int type;

    public MessageHandler(int i) {
        this.type = i;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.type) {
            case 0:
                super.handleMessage(message);
                // message.obj must be non-null and its text must parse as an integer. For example,
                // "3" sets 3, while other text throws NumberFormatException.
                IxrerexApp.instance.appModule.setUnreadFeedback(Integer.parseInt(message.obj.toString()));
                return;
            default:
                super.handleMessage(message);
                ((Throwable) message.obj).printStackTrace();
                return;
        }
    }
}
