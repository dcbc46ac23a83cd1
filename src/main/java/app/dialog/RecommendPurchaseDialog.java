/*
 * Shows a non-cancelable purchase recommendation whose title is formatted with count, forwarding
 * the buy and stop buttons to the two caller listeners through ForwardingClickListener kinds 0 and
 * 1. No dismissal happens in this dialog or the forwarder.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import jp.veltador.dallaren.MessagesUpdaterClickListener;
import jp.veltador.dallaren.R;

public final class RecommendPurchaseDialog extends Dialog {
    public Button buyButton;
    public Button stopButton;
    public TextView titleView;

    public RecommendPurchaseDialog(int count, Context context, MessagesUpdaterClickListener messagesUpdaterClickListener,
                                   MessagesUpdaterClickListener messagesUpdaterClickListener2) {
        super(context, R.style.Theme_Transparent);
        this.setContentView(R.layout.dialog_recommend_purchase);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.titleView = this.findViewById(R.id.tv_title);
        TextView messageView = this.findViewById(R.id.tv_message);
        this.buyButton = this.findViewById(R.id.btn_buy);
        this.stopButton = this.findViewById(R.id.btn_stop);
        // count is the title string's only format argument; for example 3 is inserted at its
        // placeholder.
        this.titleView.setText(context.getString(R.string.dialog_popup_recommend_dialog_title, new Object[]{count}));
        this.buyButton.setOnClickListener(new ForwardingClickListener(0, messagesUpdaterClickListener));
        this.stopButton.setOnClickListener(new ForwardingClickListener(1, messagesUpdaterClickListener2));
    }
}
