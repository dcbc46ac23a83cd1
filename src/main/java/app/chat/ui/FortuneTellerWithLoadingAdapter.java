/*
 * Creates a TellerViewHolder per row from the shared teller row layout and binds list element n to
 * position n. Each bind forwards enableRanking and copies the adapter's click listener into the
 * holder. The constructor also refreshes the static placeholder bitmap that every TellerViewHolder
 * shares.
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

/**
 * Teller list with one row type. enableRanking goes to each row's bind and adds no extra row, so
 * the item count stays the list size.
 */
public final class FortuneTellerWithLoadingAdapter extends BaseListAdapter {
    public final LayoutInflater inflater;
    /**
     * Read during each bind, so rows already on screen keep the old value until they are rebound.
     */
    public boolean enableRanking = false;

    /**
     * Constructor
     * @param context  Context
     */
    public FortuneTellerWithLoadingAdapter(@NonNull final FragmentActivity context, final ArrayList<FortuneTellerShort> foo) {
        super(foo);
        this.inflater = LayoutInflater.from(context);

        final Resources res = context.getResources();
        // Overwrites TellerViewHolder's static placeholder, which every teller adapter's rows
        // share.
        TellerViewHolder.placeholderBitmap = BitmapFactory.decodeResource(res, R.drawable.image_stub_small);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final TellerViewHolder teller = (TellerViewHolder) holder;
        teller.bind((FortuneTellerShort) getItem(position), this.enableRanking);
        // Copied on every bind so a listener assigned after the adapter was built still reaches
        // rows when they are rebound.
        teller.dataHolder = this.clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new TellerViewHolder(this.inflater.inflate(R.layout.item_fortune_teller_list, parent, false));
    }
}
