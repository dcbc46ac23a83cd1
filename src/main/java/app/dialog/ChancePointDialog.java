/*
 * Shows a non-cancelable point-purchase offer whose message is formatted from an AndroidProduct's
 * point amount and price. The constructor inflates the layout, stores the two caller listeners and
 * the context, and attaches ChancePointClickListener kinds 0, 1 and 2 to the buy button, stop
 * button and note text, which forward to those listeners or open the transactions-law screen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.veltador.dallaren.DispatchingClickListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;

public final class ChancePointDialog extends Dialog {
    public final View.OnClickListener positiveListener;
    public final View.OnClickListener negativeListener;
    /**
     * Kept for ChancePointClickListener, which starts the transactions-law activity with it.
     */
    public final Context context;
    public Button buyButton;
    public Button stopButton;
    public TextView noteView;
    public TextView messageView;

    public ChancePointDialog(Context context, AndroidProduct product, DispatchingClickListener positiveListener, View.OnClickListener negativeListener) {
        super(context, R.style.Theme_Transparent);
        this.setContentView(R.layout.dialog_chance_point);
        // Back press and outside touches cannot close it, so any closing has to come from the
        // supplied listeners or code holding the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.context = context;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        // The views are looked up after setContentView, which must come first or findViewById
        // returns null.
        this.messageView = this.findViewById(R.id.tv_message);
        this.buyButton = this.findViewById(R.id.btn_buy);
        this.stopButton = this.findViewById(R.id.btn_stop);
        this.noteView = this.findViewById(R.id.tv_note);
        // Point amount and price are passed in that order to the format string.
        this.messageView.setText(context.getString(R.string.dialog_change_point_message, new Object[]{product.getPointAmount(), product.getPrice()}));
        this.buyButton.setOnClickListener(new ChancePointClickListener(this, 0));
        this.stopButton.setOnClickListener(new ChancePointClickListener(this, 1));
        // OR-ing 8, Paint.UNDERLINE_TEXT_FLAG, underlines the note while keeping its existing
        // flags.
        this.noteView.setPaintFlags(this.noteView.getPaintFlags() | 8);
        this.noteView.setOnClickListener(new ChancePointClickListener(this, 2));
    }
}
