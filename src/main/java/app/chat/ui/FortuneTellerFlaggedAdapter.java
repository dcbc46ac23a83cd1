/*
 * Binds tellers through MailTellerViewHolder on the shared teller row layout, one row per list
 * element. showLoading is forwarded as bind's second argument and the adapter's click listener is
 * copied into each holder. Construction refreshes the static placeholder bitmap.
 */
package app.chat.ui;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.teller.MailTellerViewHolder;
import app.ui.teller.TellerViewHolder;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;

public final class FortuneTellerFlaggedAdapter extends BaseListAdapter {
    public final LayoutInflater inflater;
    /**
     * showLoading changes neither the item count nor the row types. It only reaches bind, so rows
     * must be rebound to reflect a change.
     */
    public boolean showLoading = false;

    /**
     * Constructor
     * @param context  Context
     */
    public FortuneTellerFlaggedAdapter(final FragmentActivity context, final ArrayList<FortuneTellerShort> list) {
        super(list);

        this.inflater = LayoutInflater.from(context);
        final Resources res = context.getResources();
        // Static and shared by every TellerViewHolder, so constructing this adapter replaces the
        // placeholder for all teller lists.
        TellerViewHolder.placeholderBitmap = BitmapFactory.decodeResource(res, R.drawable.image_stub_small);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates MailTellerViewHolder.
        final MailTellerViewHolder teller = (MailTellerViewHolder) holder;
        teller.bind((FortuneTellerShort) getItem(position), this.showLoading);
        // Copied on each bind so a recycled row uses the adapter's current listener.
        teller.dataHolder = this.clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        return new MailTellerViewHolder(this.inflater.inflate(R.layout.item_fortune_teller_list, parent, false));
    }
}
