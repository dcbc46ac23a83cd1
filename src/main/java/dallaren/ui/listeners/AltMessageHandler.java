/*
 * Handles messages by the mode fixed at construction. Mode 0 reads the message object's string
 * form as an int and stores it as the unread feedback count, which throws if the text is not
 * numeric. Every other mode casts the object to Throwable and prints its stack trace.
 */
package dallaren.ui.listeners;

import android.os.Handler;
import android.os.Message;

import jp.veltador.dallaren.IxrerexApp;

public final class AltMessageHandler extends Handler {
    public final int mode;

    public AltMessageHandler(int i) {
        this.mode = i;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                super.handleMessage(message);
                int parseInt = Integer.parseInt(message.obj.toString());
                IxrerexApp.instance.appModule.setUnreadFeedback(parseInt);
                return;
            default:
                super.handleMessage(message);
                ((Throwable) message.obj).printStackTrace();
                return;
        }
    }
}
