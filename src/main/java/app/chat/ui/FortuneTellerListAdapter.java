/*
 * Lists FortuneTellerShort items between an optional header view and an optional footer view;
 * items that carry a chat banner are shown as banner rows. When a header is set, every item is
 * shifted down by one position. getItemViewType returns 0 for the header, 10 for the footer, 2 for
 * banner items and 1 for the rest, and onCreateViewHolder and onBindViewHolder branch on the same
 * numbers. The header and footer are wrapped as they are and never bound. The constructor also
 * sets the placeholder bitmap shared by TellerViewHolder.
 */
package app.chat.ui;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.billing.MenuActionListener;
import app.ui.tap.TapActionListener;
import app.ui.teller.TellerViewHolder;
import app.util.ImageLoader;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;

public final class FortuneTellerListAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final ArrayList<FortuneTellerShort> items;
    /**
     * When this is non-null it takes position 0 and shifts every item down by one.
     */
    public View headerView;
    public View footerView;
    public boolean showNewBadge = false;
    public MenuActionListener itemListener = null;
    public MenuActionListener itemLongListener = null;

    public FortuneTellerListAdapter(final FragmentActivity context,
                                    final ArrayList<FortuneTellerShort> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // The field is static, so each new adapter replaces the placeholder for every
        // TellerViewHolder.
        TellerViewHolder.placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_stub_small);
    }

    @Override
    public int getItemCount() {
        // The total is the items plus one for each of the header and footer that is set; for
        // example, 4 items with both gives 6.
        int count = 0;
        if(this.headerView != null){
            count ++;
        }
        if(this.footerView != null){
            count ++;
        }
        count += this.items.size();
        return count;
    }

    @Override
    public int getItemViewType(final int position) {
        int p = position;
        boolean isHeaderPosition = (this.headerView != null && position == 0);
        if(isHeaderPosition){
            return 0;
        }
        // The footer sits right after the last item: with a header and 4 items it is at position
        // 5, and without a header at position 4.
        boolean isFooterPosition = (this.footerView != null && position == this.items.size() + (this.headerView == null ? 0 : 1));
        if(isFooterPosition){
            return 10;
        }

        int type = 1;

        // Removes the header slot to turn the list position into an item index.
        p -= this.headerView == null ? 0 : 1;
        // With an empty list no item can be read, so type 1 is returned.
        if (items.size() > 0) {
            if (items.get(p).getChatBanner() != null) {

                type = 2;
            }
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;
        if (viewType == 0) {
            // The header and footer reuse the single stored views instead of inflating new ones.
            mViewHolder = new EmptyViewHolder(this.headerView);
        } else if (viewType == 10) {
            mViewHolder = new EmptyViewHolder(this.footerView);
        }else if (viewType == 2) {
            mViewHolder = new BannerHolder(
                    this, inflater.inflate(R.layout.chat_banner_item, parent, false));
        } else {
            View view = inflater.inflate(R.layout.item_fortune_teller_list_with_padding, parent, false);
            mViewHolder = new TellerViewHolder(view);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        boolean isHeaderPosition = (this.headerView != null && position == 0);
        if(isHeaderPosition){
            //このケースでは特にやることはありません
            return;
        }

        int p = position - (this.headerView == null ? 0:1);
        boolean isFooterPosition = (this.footerView != null && position == this.items.size() + (this.headerView == null ? 0:1));
        if(isFooterPosition){
            //このケースでは特にやることはありません
            return;
        }

        p = position - (this.headerView == null ? 0:1);
        if (this.items.size() > 0) {
            // Branches on the type the holder was created with; onCreateViewHolder pairs type 2
            // with BannerHolder.
            if (viewHolder.getItemViewType() == 2) {

                // Binding is skipped when the holder class does not match the type.
                if (!(viewHolder instanceof BannerHolder)) return;

                BannerHolder holder = (BannerHolder) viewHolder;
                TopScreenBanner banner = items.get(p).getChatBanner();

                ImageLoader.loadImage(holder.itemView.getContext(),banner.getBannerImageFileUrl(), holder.bannerView, false);
                // The tap is handled by a TapActionListener built from code 2, the holder and the
                // banner.
                holder.itemView.setOnClickListener(new TapActionListener(2, holder, banner));

            } else {
                if (!(viewHolder instanceof TellerViewHolder)) return;
                TellerViewHolder holder = (TellerViewHolder) viewHolder;
                holder.bind(items.get(p), this.showNewBadge);
                // The adapter's itemListener is handed to the holder after each bind.
                holder.dataHolder = this.itemListener;
            }
        }
    }

}
