/*
 * ListView adapter for purchase history. getView reuses convertView when given, otherwise it
 * inflates the purchase item layout. It then fills the name, date and point amount from the
 * PurchaseHistory at that position and attaches a click listener to the card. The superclass holds
 * the list and supplies getItem.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.PurchaseHistory;

public final class PurchaseHistoryAdapter extends ArrayAdapter<PurchaseHistory> {

    public final int layoutRes;
    public static final int ZERO = 0;

    public PurchaseHistoryAdapter(final FragmentActivity activity, final ArrayList<PurchaseHistory> purchaseHistories) {
        super(activity, R.layout.purchase_history_item, purchaseHistories);
        this.layoutRes = R.layout.purchase_history_item;
    }


    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        // ListView passes a recycled row when one exists, so inflation happens only for new rows.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(this.layoutRes, null);
        }

        PurchaseHistory purchaseHistory  = getItem(position);

        // The views are looked up again on every call because no holder caches them on the row.
        TextView tvPurchaseName = (TextView) convertView.findViewById(R.id.tvPurchaseName);
        TextView tvPurchasedAt = (TextView) convertView.findViewById(R.id.tvPurchasedAt);
        CardView cardViewChat = (CardView) convertView.findViewById(R.id.cardView);
        TextView tvPoint = (TextView) convertView.findViewById(R.id.tvPointAmount);

        tvPurchaseName.setText(purchaseHistory.getName());
        tvPurchasedAt.setText(purchaseHistory.formatCreatedAt());
        tvPoint.setText(purchaseHistory.formatPointAmount());

        // A fresh listener per call ties the card to this position's item. A reused row drops the
        // listener set for the item it showed before.
        ItemClickListener onClickListener = new ItemClickListener(this, purchaseHistory, position, 8);
        cardViewChat.setOnClickListener(onClickListener);

        return convertView;
    }

}
