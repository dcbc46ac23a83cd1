/*
 * Holds the views of one feed row (info icon, title, content, creation time and unread badge),
 * found by id once per inflated row so an adapter can fill them without repeated lookups.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import jp.veltador.dallaren.R;

public final class FeedItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public final ImageView infoIcon;
    public final TextView title;
    public final TextView content;
    public final TextView createdAt;
    public final ImageView unreadBadge;

    public FeedItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.infoIcon = (ImageView) itemView.findViewById(R.id.icInfo);
        this.title = (TextView) itemView.findViewById(R.id.tvTitle);
        this.content = (TextView) itemView.findViewById(R.id.tvContent);
        CardView cardView = (CardView) itemView.findViewById(R.id.cardView);
        this.createdAt = (TextView) itemView.findViewById(R.id.tvCreated);
        this.unreadBadge = (ImageView) itemView.findViewById(R.id.ivUnreadBadge);
    }
}
