package jp.veltador.dallaren;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import app.net.stream.AbstractStream;
import jp.veltador.dallaren.fragment.ResultCallbackTask;

/**
 * In mode 0, message.obj must print as an integer unread count. In any other mode, obj must be a
 * Throwable.
 */
public final class FaqUnreadBadgeHandler extends Handler {
    public final FaqContentActivity activity;

    public FaqUnreadBadgeHandler(FaqContentActivity activity, int caseOffset) {
        super();
        this.mode = caseOffset;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (mode) {

            case 0:

                super.handleMessage(message);
                // A non-numeric obj makes parseInt throw. A count of zero or below means nothing
                // is unread.
                int val = Integer.parseInt(message.obj.toString());
                final boolean hasUnreadStaffMessage;
                if (val > 0) {
                    hasUnreadStaffMessage = true;
                } else {
                    hasUnreadStaffMessage = false;
                }
                // The unread state is saved before the badge is touched, so it is stored even when
                // the badge view is absent.
                new ResultCallbackTask(activity, 4).saveMessageUnread(hasUnreadStaffMessage);
                int visibility = View.GONE;
                if (hasUnreadStaffMessage) {
                    visibility = View.VISIBLE;
                }
                ImageView iv = (ImageView) activity.findViewById(AbstractStream.getResourceId(activity, "ah_faq_items_unread_badge", "id"));
                if (iv != null) {
                    iv.setVisibility(visibility);
                }
                break;
            default:
                super.handleMessage(message);
                // Any error hides the badge instead of leaving a stale one visible.
                Throwable exception = (Throwable) message.obj;
                exception.printStackTrace();
                ImageView iv2 = (ImageView) activity.findViewById(AbstractStream.getResourceId(activity, "ah_faq_items_unread_badge", "id"));
                if (iv2 != null) {
                    iv2.setVisibility(View.GONE);
                }
                break;
        }
    }

    public final int mode;


}
