/*
 * Receives the result of an unread-message check for the FAQ screen. Kind 0 expects msg.obj to
 * hold a count; it records whether the count is positive and shows or hides the unread badge. Any
 * other kind expects a Throwable, logs it and hides the badge.
 */
package app.help;

import android.os.Handler;
import android.os.Message;

import jp.veltador.dallaren.fragment.ResultCallbackTask;
import jp.renrevex.apphelp.view.AHFaqItemsActivity;

public final class FaqMessageHandler extends Handler {

    public final int kind;
    public final AHFaqItemsActivity activity;

    public FaqMessageHandler(AHFaqItemsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        AHFaqItemsActivity faqActivity;
        switch (this.kind) {
            case 0:
                faqActivity = this.activity;
                super.handleMessage(msg);
                boolean hasUnread;
                // The string form of msg.obj must parse as an int, or NumberFormatException is
                // thrown. For example, "3" gives true and "0" gives false.
                if (Integer.parseInt(msg.obj.toString()) > 0) {
                    hasUnread = true;
                } else {
                    hasUnread = false;
                }
                ResultCallbackTask task = new ResultCallbackTask(faqActivity, 4);
                task.saveMessageUnread(hasUnread);
                int visibility;
                if (hasUnread) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so a hidden badge takes no space.
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                faqActivity.setUnreadBadgeVisibility(visibility);
                return;
            default:
                faqActivity = this.activity;
                super.handleMessage(msg);
                ((Throwable) msg.obj).printStackTrace();
                faqActivity.setUnreadBadgeVisibility(8);
        }
    }
}
