/*
 * Looks up and keeps the views of one voucher card, along with the adapter that made it.
 * VoucherAdapter uses them to fill the texts, toggle the overlay, icon and action text, and attach
 * a tap listener to the frame.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.veltador.dallaren.R;

/**
 * ビュー定型処理のコンテナ.
 */
public final class VoucherViewHolder extends RecyclerView.ViewHolder {public static final int DEFAULT_TYPE = 0;

    /**
     * VoucherAdapter reads its context through this reference when it colours the action text.
     */
    public final VoucherAdapter adapter;
    public final TextView expireText;
    public final TextView freeMinuteText;
    public final TextView noteText;
    public final RelativeLayout disabledOverlay;
    public final TextView actionText;
    public final ImageView ticketIcon;
    public final RelativeLayout cardFrame;

    public VoucherViewHolder(final VoucherAdapter adapter,
                             final View itemView) {
        super(itemView);
        this.adapter = adapter;
        // These ids must exist in all three card layouts that VoucherAdapter inflates, because the
        // same holder serves each of them.
        this.freeMinuteText = itemView.findViewById(R.id.tvFreeMinute);
        this.noteText = itemView.findViewById(R.id.tvNote);
        this.expireText = itemView.findViewById(R.id.tvExpire);
        this.ticketIcon = itemView.findViewById(R.id.iconTicket);
        this.actionText = itemView.findViewById(R.id.tvAction);
        this.disabledOverlay = itemView.findViewById(R.id.rlDisable);
        this.cardFrame = itemView.findViewById(R.id.frame);
    }
}
