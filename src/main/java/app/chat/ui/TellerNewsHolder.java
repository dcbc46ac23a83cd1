/*
 * Looks up each view of a teller news row once, when the holder is built, so TellerNewsAdapter can
 * bind a position without searching the view tree again. It also keeps the adapter that created
 * it, which gives binding code access to that adapter's context and stub bitmap.
 */
package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.view.CircleImageView;

public final class TellerNewsHolder extends RecyclerView.ViewHolder {
    public final TellerNewsAdapter adapter;
    public final CircleImageView avatarView;
    public final TextView nameView;
    public final TextView createdView;

    public final TextView bodyView;
    /**
     * A LottieAnimationView that is bound like an ImageView: the adapter sets its drawable with
     * setImageResource.
     */
    public final LottieAnimationView likeButton;
    public final TextView countView;

    public final CardView cardView;

    public TellerNewsHolder(TellerNewsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        avatarView = itemView.findViewById(R.id.ivFortuneTellerAvaterThumb);
        nameView = itemView.findViewById(R.id.tvTellerName);
        createdView = itemView.findViewById(R.id.tvCreatedText);
        bodyView = itemView.findViewById(R.id.tvBody);
        likeButton = itemView.findViewById(R.id.btnLike);
        countView = itemView.findViewById(R.id.tvCount);

        cardView = itemView.findViewById(R.id.cardView);
    }
}
