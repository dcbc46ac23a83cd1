/*
 * Supplies exactly one row, which hosts a banner view that TopScreenBannerView builds once in the
 * constructor for the "search" screen. The constructor hides the ranking and indicator views when
 * the banner layout has them. onCreateViewHolder puts the single banner root into the row's
 * bannerView container and starts loading banners. onBindViewHolder changes nothing.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.TopScreenBannerView;
import jp.veltador.dallaren.R;

public final class SearchBannerAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final TopScreenBannerView bannerHelper;
    public final View bannerRoot;

    public SearchBannerAdapter(final FragmentActivity activity) {
        this.inflater = LayoutInflater.from(activity);

        this.bannerHelper = new TopScreenBannerView(activity, "search");
        this.bannerRoot = bannerHelper.rootView;

        RelativeLayout rankingRl = (RelativeLayout)this.bannerRoot.findViewById(R.id.rankingRl);
        // findViewById returns null when the banner layout lacks the id, so each hide is guarded.
        if (null != rankingRl)
            rankingRl.setVisibility(View.GONE);
        RadioGroup rgIndicator = (RadioGroup)this.bannerRoot.findViewById(R.id.rgIndicator);
        if (null != rgIndicator)
            rgIndicator.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The banner content comes from bannerHelper, not from the position, so binding has
        // nothing to set.
        final BannerViewHolder itemHolder = (BannerViewHolder)holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
        final View mainView = this.inflater.inflate(R.layout.search_banner_item_view, parent, false);

        final LinearLayout linearLayout = (LinearLayout) mainView.findViewById(R.id.bannerView);
        // bannerRoot is one shared view. It can sit in only one parent, so this row holds the only
        // copy.
        linearLayout.removeAllViews();
        linearLayout.addView(this.bannerRoot);

        // Banners start loading each time a row is created, after the root is attached.
        this.bannerHelper.loadBanners();

        return new BannerViewHolder(mainView);
    }
}
