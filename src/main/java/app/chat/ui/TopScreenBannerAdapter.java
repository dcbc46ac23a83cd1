/*
 * Shows TopScreenBanner items as image rows. A bind looks up the ivBanner image view, loads the
 * banner image into it by URL through ImageLoader, and sets a tap listener built from code 13. It
 * also hands the holder the inherited clickListener. That listener is read only at bind time, so a
 * listener set later is seen only after a rebind.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.tap.TapActionListener;
import app.ui.teller.SimpleViewHolder;
import app.util.ImageLoader;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;

public final class TopScreenBannerAdapter extends BaseListAdapter {
    public final LayoutInflater inflater;


    public  TopScreenBannerAdapter(Context context, ArrayList<TopScreenBanner> banners) {
        super(banners);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SimpleViewHolder bannerHolder = (SimpleViewHolder) holder;
        // The cast to TopScreenBanner relies on the constructor having received a list of banners.
        TopScreenBanner banner = (TopScreenBanner) getItem(position);

        View view = bannerHolder.view;
        // The image view is looked up on every bind instead of being cached in the holder.
        ImageView bannerImageView = (ImageView) view.findViewById(R.id.ivBanner);
        ImageLoader.loadImage(view.getContext(),banner.getBannerImageFileUrl(), bannerImageView, false);
        // 押下セット
        view.setOnClickListener(new TapActionListener(13, bannerHolder, banner));
        bannerHolder.dataHolder = this.clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        View view = inflater.inflate(R.layout.top_screen_banner_item, parent, false);
        return new SimpleViewHolder(view);
    }
}
