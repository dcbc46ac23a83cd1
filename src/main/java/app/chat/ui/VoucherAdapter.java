/*
 * Lists VoucherModel items as ticket cards whose layout depends on the position: the first, middle
 * and last rows each have their own layout, and a single item uses the last layout. A binding
 * fills three texts, then shows either the normal look or a grey overlay depending on getGreyOut,
 * and attaches a card tap listener built from code 5. Rows of type 3 get a loading layout and are
 * not bound.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.veltador.dallaren.PhoneVoucherListCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.VoucherModel;

/**
 * バウチャー一覧アダプタ.
 */
public final class VoucherAdapter extends RecyclerView.Adapter {

    public final List vouchers;
    public final Context context;

    public PhoneVoucherListCallback listener;

    public VoucherAdapter(final Context context,
                          final ArrayList<VoucherModel> items
    ) {
        this.context = context;
        this.vouchers = items;
    }

    @Override
    public int getItemCount() {
        return this.vouchers.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The order of the checks matters. A single item is typed as last (2) before the first-row
        // check runs. Otherwise position 0 gives 0, positions before the end give 1 and the end
        // gives 2. For example, 3 vouchers give types 0, 1 and 2.
        if (this.vouchers.size() == 1) {
            return 2;
        } else if (this.vouchers.size() != 0 && position == 0) {
            return 0;
        } else if (position < this.vouchers.size() - 1) {
            return 1;
        } else if (position == this.vouchers.size() - 1) {
            return 2;
        }
        // Returned for positions at or past the end of the list, including position 0 when the
        // list is empty.
        return 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;
        // Types 0, 1 and 2 differ only in the layout inflated; all three share VoucherViewHolder.
        if (viewType == 1) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.voucher_item, parent, false);
            mViewHolder = new VoucherViewHolder(this, view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.voucher_item_first, parent, false);
            mViewHolder = new VoucherViewHolder(this, view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.voucher_item_last, parent, false);
            mViewHolder = new VoucherViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.loading_item, parent, false);
            mViewHolder = new LoadingViewHolder(view);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows are left unbound.
        if (holder instanceof VoucherViewHolder) {
            VoucherViewHolder viewHolder = (VoucherViewHolder) holder;
            VoucherModel voucher = (VoucherModel) this.vouchers.get(position);
            viewHolder.freeMinuteText.setText(voucher.getFreeTimeText());
            viewHolder.noteText.setText(voucher.getPointPriceText());
            // The expiry text is placed into a fixed label format.
            viewHolder.expireText.setText(String.format("有効期限：%1$s", voucher.getExpiredAtText()));
            int status = voucher.getGreyOut();
            // A status of 0 means the voucher is usable: the overlay is hidden, and the icon and
            // action text are shown, with the text bold and coloured. Any other value shows the
            // overlay and hides the icon and action text.
            if (status == 0) {
                viewHolder.disabledOverlay.setVisibility(View.GONE);
                viewHolder.ticketIcon.setVisibility(View.VISIBLE);
                viewHolder.actionText.setVisibility(View.VISIBLE);
                // The context is read through the holder's adapter reference.
                viewHolder.actionText.setTextColor(viewHolder.adapter.context.getResources().getColor(R.color.text_total_cases));
                viewHolder.actionText.setTypeface(viewHolder.actionText.getTypeface(), Typeface.BOLD);
            } else {
                viewHolder.disabledOverlay.setVisibility(View.VISIBLE);
                viewHolder.ticketIcon.setVisibility(View.GONE);
                viewHolder.ticketIcon.setVisibility(View.GONE);
                viewHolder.actionText.setVisibility(View.GONE);
            }
            // The listener captures the bound position and voucher, so each rebind replaces it
            // with one for the new row.
            viewHolder.cardFrame.setOnClickListener(new ActionClickListener(position,viewHolder,voucher,5));
        }

    }
}
