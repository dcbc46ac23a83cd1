/*
 * Caches one timeline row's avatar, name, creation time, body, Lottie like button and count views,
 * each looked up once when the holder is built so binding code can set them directly. It also
 * keeps the adapter that created it, so code holding only the holder can reach that adapter.
 */
package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.view.CircleImageView;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    public final NewsTimelineAdapter owner;

    public final CircleImageView avatarImage;
    public final TextView nameText;
    public final TextView createdText;
    public final TextView bodyText;
    public final LottieAnimationView likeButton;
    public final TextView countText;

    public ChatMessageViewHolder(NewsTimelineAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        // Each cast assumes the layout's view with that ID has the matching type; a mismatch
        // throws ClassCastException here, and a missing ID leaves the field null.
        this.avatarImage = (CircleImageView) view.findViewById(R.id.ivFortuneTellerAvaterThumb);
        this.nameText = (TextView) view.findViewById(R.id.tvName);
        this.createdText = (TextView) view.findViewById(R.id.tvCreatedText);
        this.bodyText = (TextView) view.findViewById(R.id.body);
        this.likeButton = (LottieAnimationView) view.findViewById(R.id.btnLike);
        this.countText = (TextView) view.findViewById(R.id.tvCount);
    }

}
