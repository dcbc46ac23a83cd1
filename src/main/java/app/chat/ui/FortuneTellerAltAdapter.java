/*
 * Creates PhoneTellerViewHolder rows from the shared teller row layout and binds list element n to
 * position n. Each bind forwards enableRanking and the adapter's click listener. Construction
 * refreshes the static placeholder bitmap that all TellerViewHolder rows share.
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

import app.ui.teller.PhoneTellerViewHolder;
import app.ui.teller.TellerViewHolder;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;

/**
 * Teller list bound through PhoneTellerViewHolder on the shared teller row layout. enableRanking
 * goes to each row's bind and adds no row.
 */
public final class FortuneTellerAltAdapter extends BaseListAdapter {
    public final LayoutInflater inflater;
    /**
     * Read at bind time, so a change reaches only rows that are rebound afterwards, for example
     * after notifyDataSetChanged.
     */
    public boolean enableRanking = false;

    /**
     * Constructor
     * @param context  Context
     */
    public FortuneTellerAltAdapter(@NonNull final FragmentActivity context, final ArrayList<FortuneTellerShort> foo) {
        super(foo);

        this.inflater = LayoutInflater.from(context);

        final Resources res = context.getResources();
        // Writes the static placeholder that every TellerViewHolder shares, replacing any bitmap
        // set by another adapter.
        TellerViewHolder.placeholderBitmap = BitmapFactory.decodeResource(res, R.drawable.image_stub_small);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new PhoneTellerViewHolder(this.inflater.inflate(R.layout.item_fortune_teller_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates PhoneTellerViewHolder.
        final PhoneTellerViewHolder teller = (PhoneTellerViewHolder) holder;
        teller.bind((FortuneTellerShort) getItem(position), this.enableRanking);
        teller.dataHolder = this.clickListener;
    }


}
