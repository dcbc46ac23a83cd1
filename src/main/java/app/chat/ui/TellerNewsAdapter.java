/*
 * Feeds a RecyclerView with teller news entries from the list given at construction.
 * onCreateViewHolder inflates item_teller_news into a TellerNewsHolder, and onBindViewHolder fills
 * it from the NewsFromTeller at that position. Binding reaches the context and stub bitmap through
 * holder.adapter, and every row gets listeners for its like button and its card.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.v1_2;

import java.util.ArrayList;
import java.util.List;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;
import jp.veltador.dallaren.fragment.UserCacheWriter;

import app.util.ImageLoader;

public final class TellerNewsAdapter extends RecyclerView.Adapter {

    public final List items;
    public final Context context;
    public UserCacheWriter fragment;
    public final Bitmap stubBitmap;
    public v1_2 protoConfig;

    public TellerNewsAdapter(FragmentActivity activity, ArrayList arrayList) {
        context = activity;
        items = arrayList;

        android.content.res.Resources resources = activity.getResources();

        // Decoded once and reused as the placeholder for every avatar while its thumbnail is
        // requested.
        stubBitmap = BitmapFactory.decodeResource(resources, R.drawable.image_stub_small);
    }

    public final int getItemCount() {
        return items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final TellerNewsHolder holder = (TellerNewsHolder) viewHolder;
        // The list must hold only NewsFromTeller entries; anything else fails this cast.
        final NewsFromTeller fortuneTellerNews = (NewsFromTeller) items.get(i);

        holder.avatarView.setImageBitmap(holder.adapter.stubBitmap);
        ImageLoader.load(holder.adapter.context, fortuneTellerNews.getAvatarThumbUrl(), holder.avatarView, false);

        holder.nameView.setText(fortuneTellerNews.getName());

        holder.createdView.setText(fortuneTellerNews.getCreatedText());

        holder.bodyView.setText(fortuneTellerNews.getMessage());

        // The like button shows one of two drawables depending on whether the post is liked, and
        // it is made visible on every bind.
        int imageResource = fortuneTellerNews.isPostLiked() ? 2131231258 : 2131231257;
        holder.likeButton.setImageResource(imageResource);
        holder.likeButton.setVisibility(View.VISIBLE);

        ActionClickListener actionClickListener = new ActionClickListener(i, holder, fortuneTellerNews, 4);
        holder.likeButton.setOnClickListener(actionClickListener);
        holder.countView.setText(String.valueOf(fortuneTellerNews.getCountLiked()));

        // A count of zero is drawn in the light gray colour and any other count in the text gray,
        // so 0 and 1 get different colours.
        holder.countView.setTextColor(holder.adapter.context.getResources().getColor(fortuneTellerNews.getCountLiked() == 0 ? R.color.background_light_gray : R.color.text_gray));

        CardView cardView = holder.cardView;
        cardView.setOnClickListener(new jp.veltador.dallaren.DispatchingClickListener(5, holder, fortuneTellerNews));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout parameters but not attached, because
        // RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_teller_news, viewGroup, false);
        return new TellerNewsHolder(this, inflate);
    }

}
