/*
 * Shows teller news posts in a RecyclerView, one item_teller_news row per UserNewsFromTellerShort.
 * onCreateViewHolder wraps each inflated row in a FavoriteChatViewHolder that keeps this adapter
 * as its owner. onBindViewHolder fills the row from the item at that position, reading the
 * placeholder bitmap and context through that owner.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.w00;
import com.google.protobuf.v1_2;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import jp.veltador.dallaren.DispatchingClickListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;
import jp.veltador.dallaren.view.CircleImageView;

public final class TellerNewsAdapter2 extends RecyclerView.Adapter {
    public final List items;
    public final Context context;
    public final Bitmap placeholderBitmap;
    public w00 layoutCache;
    public v1_2 imageLoader;

    public TellerNewsAdapter2(FragmentActivity activity, ArrayList news) {
        this.context = activity;
        this.items = news;
        // Decoded once here and shared by every row as the avatar shown before the real image
        // loads.
        this.placeholderBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_stub_small);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int type) {
    	Context context1 = group.getContext();
        FavoriteChatViewHolder favoriteChatVH2 = new FavoriteChatViewHolder(this, LayoutInflater.from(context1).inflate(R.layout.item_teller_news, group, false));
        return favoriteChatVH2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteChatViewHolder favoriteChatVH = (FavoriteChatViewHolder) holder;
        UserNewsFromTellerShort userNew = (UserNewsFromTellerShort) this.items.get(position);
        TellerNewsAdapter2 owner = favoriteChatVH.owner;
        CircleImageView imageView = favoriteChatVH.avatarImage;
        // The placeholder is set before loading, so a recycled holder never shows the previous
        // item's avatar while the new one loads.
        imageView.setImageBitmap(owner.placeholderBitmap);
        String url = userNew.getTeller().getAvatarUrl();
        ImageLoader.displayImage(owner.context, url, imageView, false);
        favoriteChatVH.nameText.setText(userNew.getTeller().getName());
        favoriteChatVH.createdText.setText(userNew.getCreatedText());
        favoriteChatVH.bodyText.setText(userNew.getContent());
        // The like icon reflects isLiked. The listener captures this bind's position and holder
        // along with action code 1.
        int likeIconResId = (userNew.isLiked() ? R.drawable.ic_teller_like_on2 : R.drawable.ic_teller_like2);
        LottieAnimationView lottieAnimationView = favoriteChatVH.likeButton;
        lottieAnimationView.setImageResource(likeIconResId);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setOnClickListener(new ActionClickListener(position, favoriteChatVH, userNew, 1));
        favoriteChatVH.countText.setText(String.valueOf(userNew.getCountLiked()));
        // A count of 0 is drawn in light gray; any other count is drawn in the darker text gray.
        int resource = (userNew.getCountLiked() == 0 ? R.color.background_light_gray
                : R.color.text_gray);
        favoriteChatVH.countText.setTextColor(owner.context.getResources().getColor(resource));
        // Tapping the card is handled by DispatchingClickListener with code 3, given the holder
        // and the news item.
        DispatchingClickListener clickListener = new DispatchingClickListener(3, favoriteChatVH, userNew);
        favoriteChatVH.cardView.setOnClickListener(clickListener);
    }
}
