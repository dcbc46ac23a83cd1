/*
 * Displays a list of blocked fortune tellers in a RecyclerView, one row per element of the list
 * given to the constructor. onCreateViewHolder inflates each row into a BlockedTellerViewHolder,
 * and onBindViewHolder fills in the avatar and name. It also wires the unblock button to an
 * ActionClickListener that receives the row position, this adapter and the teller. The list is
 * held by reference, so its size at each call decides getItemCount.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;
import java.util.List;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;

public final class BlockTellerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Bitmap stubBitmap;
    /**
     * Raw list; each element is cast to FortuneTellerShort when bound, so any other element type
     * fails with ClassCastException at bind time.
     */
    public final List tellers;
    public w00 adapterListener;

    public BlockTellerAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.context = fragmentActivity;
        this.tellers = arrayList;
        // Decoded once here and shared by every row, instead of being decoded on each bind.
        this.stubBitmap = BitmapFactory.decodeResource(fragmentActivity.getResources(), R.drawable.image_stub_small);
    }

    @Override
    public final int getItemCount() {
        return this.tellers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        BlockedTellerViewHolder blockedTellerViewHolder = (BlockedTellerViewHolder) viewHolder;
        FortuneTellerShort fortuneTellerShort = (FortuneTellerShort) this.tellers.get(n);
        // The placeholder is set before the load so a recycled row does not keep the previous
        // teller's avatar while the new image is fetched.
        blockedTellerViewHolder.avatar.setImageBitmap(this.stubBitmap);
        String string = fortuneTellerShort.getAvatarThumbUrl();
        ImageLoader.loadImage(this.context, string, blockedTellerViewHolder.avatar, false);
        blockedTellerViewHolder.name.setText((CharSequence) fortuneTellerShort.getName());
        // Mode 0 picks the unblock behaviour inside ActionClickListener; the position captured
        // here is the one current at bind time.
        ActionClickListener actionClickListener = new ActionClickListener(n, this, fortuneTellerShort, 0);
        blockedTellerViewHolder.unblockButton.setOnClickListener((View.OnClickListener) actionClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from((Context) viewGroup.getContext()).inflate(R.layout.block_teller_item, viewGroup, false);
        return new BlockedTellerViewHolder(view);
    }
}
