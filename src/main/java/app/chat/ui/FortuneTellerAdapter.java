/*
 * Binds each teller to a TellerViewHolder on the shared teller row layout, with one row type and
 * the item count equal to the list size. The constructor decodes the small stub image into
 * TellerViewHolder's static placeholderBitmap, so all holders share it and constructing any teller
 * adapter replaces it.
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

import app.ui.teller.TellerViewHolder;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;

public final class FortuneTellerAdapter extends BaseListAdapter {
    public final LayoutInflater inflater;

    /**
     * Constructor
     * @param context  Context
     */
    public FortuneTellerAdapter(@NonNull final FragmentActivity context, final ArrayList<FortuneTellerShort> foo) {
        super(foo);

        this.inflater = LayoutInflater.from(context);

        final Resources res = context.getResources();
        // Static field: this bitmap is replaced for every TellerViewHolder, including rows bound
        // by other adapters.
        TellerViewHolder.placeholderBitmap = BitmapFactory.decodeResource(res, R.drawable.image_stub_small);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final TellerViewHolder teller = (TellerViewHolder) holder;
        // This adapter always passes false as bind's second argument.
        teller.bind((FortuneTellerShort) getItem(position), false);
        // Copied on each bind so rows pick up the adapter's current click listener.
        teller.dataHolder = this.clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new TellerViewHolder(this.inflater.inflate(R.layout.item_fortune_teller_list, parent, false));
    }
}
