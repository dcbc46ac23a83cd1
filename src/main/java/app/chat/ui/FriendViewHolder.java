/*
 * Looks up and keeps the views of one FavoriteTellerAdapter row: a round thumbnail, the name text,
 * the card, the stand-by text and the name and status layouts, along with the owning adapter.
 */
package app.chat.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.teller.BaseViewHolder;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.view.CircleImageView;

/**
 * ビュー定型処理のコンテナ.
 */
public final class FriendViewHolder extends BaseViewHolder {

    public static final int DEFAULT_TYPE = 0;

    public final Context context;
    public final FavoriteTellerAdapter owner;

    public final CircleImageView thumbnail;
    public final TextView nameText;
    public final CardView card;
    public final TextView standByText;
    public final LinearLayout nameLayout;
    public final LinearLayout statusLayout;

    public FriendViewHolder(final FavoriteTellerAdapter owner,
                            final View itemView ) {
        super(itemView);
        this.owner = owner;
        // The context is taken from the item view, so it is the one the row was inflated with.
        this.context = itemView.getContext();
        // These ids must exist in the inflated layout; findViewById returns null for any id that
        // is missing.
        this.thumbnail = itemView.findViewById(R.id.thumbnailImageView);
        this.nameText = itemView.findViewById(R.id.nameTextView);
        this.card = itemView.findViewById(R.id.cardView);
        this.standByText = itemView.findViewById(R.id.tvStandByDayText);
        this.nameLayout = itemView.findViewById(R.id.nameLayout);
        this.statusLayout = itemView.findViewById(R.id.statusLayout);
    }
}
