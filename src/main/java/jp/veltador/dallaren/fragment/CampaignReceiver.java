/*
 * Handles broadcasts for one of two owners, chosen by the mode given at construction. In mode 0,
 * param is a CampaignFragment: the block-teller action clears its content and the auto-scroll
 * action reloads it. In any other mode, param is a MailEditResultCallback whose resultTarget is a
 * TopPagerActivity, and the appeal-message-sent action shows a Sneaker alert built from a custom
 * layout. Actions that match nothing are ignored.
 */
package jp.veltador.dallaren.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.irozon.sneaker.Sneaker;

import jp.veltador.dallaren.ActionClickListener;
import jp.veltador.dallaren.MailEditResultCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.TopPagerActivity;

public final class CampaignReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object param;

    /**
     * The caller must pass an object matching the mode, because onReceive casts param without
     * checking its type.
     */
    public CampaignReceiver(Object obj, int i) {
        this.mode = i;
        this.param = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.mode;
        Object obj = this.param;
        switch (i) {
            case 0:
                // The two action strings are compared in order. An intent matching neither returns
                // without touching the fragment.
                if (intent.getAction().equals("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION")) {
                    ((CampaignFragment) obj).clearContent();
                    return;
                } else if (!intent.getAction().equals("jp.veltador.dallaren.action.BROADCAST_AUTO_SCROLL_ACTION")) {
                    return;
                } else {
                    ((CampaignFragment) obj).reload();
                    return;
                }
            default:
                // A null callback is simply ignored. Only the sent-appeal action produces an
                // alert, and every other action returns silently.
                MailEditResultCallback mailEditResultCallback = (MailEditResultCallback) obj;
                if (mailEditResultCallback != null) {
                    TopPagerActivity topPagerActivity = (TopPagerActivity) mailEditResultCallback.resultTarget;
                    // getClass() throws if resultTarget is null, so a missing activity fails here
                    // before any view work.
                    topPagerActivity.getClass();
                    if (intent.getAction().equals("jp.veltador.dallaren.action.BROADCAST_APPEAL_MESSAGE_SENT")) {
                        Sneaker d = Sneaker.d(topPagerActivity);
                        d.c = 5000;
                        // Inflated with attachToRoot false, so inflation itself does not add the
                        // view to that parent. The view is then handed to the Sneaker.
                        View inflate = LayoutInflater.from(topPagerActivity).inflate(R.layout.alert_appeal_message_sent, d.a(), false);
                        inflate.setOnClickListener(new ActionClickListener(topPagerActivity, 9));
                        d.c(inflate);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
