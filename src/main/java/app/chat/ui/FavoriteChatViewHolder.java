/*
 * Holds one row's views for the second teller news adapter: avatar, teller name, creation time,
 * body, Lottie like button, count and the enclosing card, each found once by ID in the
 * constructor. The owning adapter is kept so code given only the holder can reach it.
 */
package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.view.CircleImageView;

public final class FavoriteChatViewHolder extends RecyclerView.ViewHolder {

    public final TellerNewsAdapter2 owner;

    public final CircleImageView avatarImage;
    public final TextView nameText;
    public final TextView createdText;
    public final TextView bodyText;
    public final LottieAnimationView likeButton;
    public final TextView countText;
    public final CardView cardView;

    public FavoriteChatViewHolder(TellerNewsAdapter2 adapter, View view) {
        super(view);
        owner = adapter;
        avatarImage = (CircleImageView) view.findViewById(R.id.ivFortuneTellerAvaterThumb);
        // Name and body come from tvTellerName and tvBody, so the row layout must define those IDs
        // rather than the tvName and body IDs the timeline holder uses.
        nameText = (TextView) view.findViewById(R.id.tvTellerName);
        createdText = (TextView) view.findViewById(R.id.tvCreatedText);
        bodyText = (TextView) view.findViewById(R.id.tvBody);
        likeButton = (LottieAnimationView) view.findViewById(R.id.btnLike);
        countText = (TextView) view.findViewById(R.id.tvCount);
        cardView = (CardView) view.findViewById(R.id.cardView);
    }

}
