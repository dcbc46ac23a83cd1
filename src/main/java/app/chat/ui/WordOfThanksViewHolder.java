/*
 * Caches the views of one thank-you row, looked up once by id in the constructor for
 * WordOfThanksAdapter to fill on each bind. The same holder serves the first, middle and last
 * layouts, so each of those layouts needs these ids. A missing id leaves its field null, and the
 * adapter checks for null only on reviewIcon. ListDividerDecoration uses this type to decide where
 * dividers are drawn.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.veltador.dallaren.R;

public final class WordOfThanksViewHolder extends RecyclerView.ViewHolder {
    public final TextView age;
    public final TextView gender;
    public final TextView createdText;
    public final TextView content;
    public final LinearLayout averageLayout;
    public final ImageView reviewIcon;
    public final ImageView giftIcon;

    public WordOfThanksViewHolder(final View itemView) {
        super(itemView);
        age = itemView.findViewById(R.id.tvAge);
        gender = itemView.findViewById(R.id.tvGender);
        createdText = itemView.findViewById(R.id.tvCreatedText);
        content = itemView.findViewById(R.id.tvContentOfThanks);
        averageLayout = itemView.findViewById(R.id.llAverage);
        reviewIcon = itemView.findViewById(R.id.ivReviewIcon);
        giftIcon = itemView.findViewById(R.id.giftIcon);
    }
}
