/*
 * Shows news posts from tellers as a timeline, choosing a first, middle or last layout per
 * position plus an optional trailing loading row. getItemCount adds one row when showFooter is
 * true. getItemViewType maps positions to 0 (first), 1 (middle), 2 (last, only without footer) or
 * 3 (loading), and onCreateViewHolder picks the layout for each type. onBindViewHolder fills only
 * ChatMessageViewHolder rows, which reach the stub bitmap and context through their owner adapter.
 */
package app.chat.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.util.ImageLoader;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;
import jp.veltador.dallaren.fragment.CallbackDispatcher;
import jp.veltador.dallaren.view.CircleImageView;

public final class NewsTimelineAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<NewsFromTeller> items;
    public final Bitmap stubBitmap;
    /**
     * Changes both the item count and the type of the last post, so the adapter must be notified
     * after changing it.
     */
    public boolean showFooter = false;
    public CallbackDispatcher listener;

    /**
     * Constructor
     * @param context  Context
     * @param items what if not showfooter : all items
     */
    public NewsTimelineAdapter(final FragmentActivity context, final ArrayList<NewsFromTeller> items) {
        this.context = context;
        this.items = items;
        final Resources res = context.getResources();
        this.stubBitmap = BitmapFactory.decodeResource(res, R.drawable.image_stub_small);
    }

    @Override
    public int getItemCount() {
        if (this.showFooter) {
            return this.items.size() + 1;
        }
        return this.items.size();
    }

    @Override
    public long getItemId(final int position) {
        // The footer position has no post and gets Integer.MIN_VALUE. These ids are used only when
        // stable ids are enabled on the adapter.
        if (position < this.items.size()) {
            return this.items.get(position).getId();
        } else {
            return -2147483648L;
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // With 3 posts and no footer, positions map to 0, 1, 2. With a footer, they map to 0, 1,
        // 1, 3. A single post without a footer gets the first layout, not the last. An empty list
        // with a footer shows only type 3.
        if (this.items.size() != 0 && position == 0) {
            return 0;
        } else if (position < this.items.size() - (this.showFooter ? 0 : 1)) {
            return 1;
        } else if (!this.showFooter && position == this.items.size() - 1){
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The loading row is a PlaceholderViewHolder and needs no data.
        if (holder instanceof ChatMessageViewHolder) {
            final ChatMessageViewHolder messageHolder = (ChatMessageViewHolder)holder;
            final NewsFromTeller message = this.items.get(position);

            // The stub is shown first so a recycled row does not keep the previous avatar while
            // ImageLoader fetches the new one.
            final Bitmap bitmap = messageHolder.owner.stubBitmap;
            messageHolder.avatarImage.setImageBitmap(bitmap);
            final CircleImageView target = messageHolder.avatarImage;
            ImageLoader.load(messageHolder.owner.context, message.getAvatarThumbUrl(), target, false);

            messageHolder.nameText.setText(message.getName());
            messageHolder.createdText.setText(message.getCreatedText());
            messageHolder.bodyText.setText(message.getMessage());

            //lotty like btn

            final int likeImgId = message.isPostLiked() ? R.drawable.ic_heart_on : R.drawable.ic_heart_off;
            messageHolder.likeButton.setImageResource(likeImgId);
            messageHolder.likeButton.setVisibility(View.VISIBLE);

            // A new listener per bind carries this bind's position, holder and post.
            final View.OnClickListener onClickListener = new ActionClickListener(position, messageHolder, message, 2);
            messageHolder.likeButton.setOnClickListener(onClickListener);

            String countStr = String.valueOf(message.getCountLiked());
            messageHolder.countText.setText(countStr);
            // Zero likes are drawn in the lighter gray and any other count in the normal gray.
            if (message.getCountLiked() == 0) {
                messageHolder.countText.setTextColor(messageHolder.owner.context.getResources().getColor(R.color.background_light_gray));
            } else {
                messageHolder.countText.setTextColor(messageHolder.owner.context.getResources().getColor(R.color.text_gray));
            }




        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Types 0, 1 and 2 share ChatMessageViewHolder on different layouts. Any other type gets
        // the loading layout.
        if (viewType == 1) {
            final View mainView = LayoutInflater.from(this.context).inflate(R.layout.news_timeline_item, parent, false);
            return new ChatMessageViewHolder(this, mainView);
        } else if (viewType == 0){
            final View mainView = LayoutInflater.from(this.context).inflate(R.layout.news_timeline_item_first, parent, false);
            return new ChatMessageViewHolder(this, mainView);
        } else if (viewType == 2){
            final View mainView = LayoutInflater.from(this.context).inflate(R.layout.news_timeline_item_last, parent, false);
            return new ChatMessageViewHolder(this, mainView);
        } else {
            final View mainView = LayoutInflater.from(this.context).inflate(R.layout.loading_item, parent, false);
            return new PlaceholderViewHolder(mainView);
        }
    }
}
