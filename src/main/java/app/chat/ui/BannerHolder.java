/*
 * Holds one list row's banner ImageView, found once by R.id.ivBanner in the constructor, together
 * with the FortuneTellerListAdapter passed in, so binding code can reach both from the holder.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import jp.veltador.dallaren.R;

public final class BannerHolder extends RecyclerView.ViewHolder {
    public final FortuneTellerListAdapter adapter;
    public final ImageView bannerView;

    public BannerHolder(FortuneTellerListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        bannerView = itemView.findViewById(R.id.ivBanner);
    }
}
