/*
 * Caches the views of a preview card row so binding code can fill them without repeated lookups.
 * The class is not final, so other row types reuse the same lookups by extending it.
 */
package app.ui.teller;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import jp.veltador.dallaren.R;

public class PreviewViewHolder extends BaseViewHolder {

    public final static int DEFAULT_TYPE = 0;

    public final View rootView;
    public final Context context;
    public final ImageView coverImage;
    public final TextView averageReviewText;
    public final TextView totalReviewText;
    public final TextView pointText;
    public final CardView cardView;
    public final Button previewButton;
    public final LinearLayout emphasizeInfoLayout;

    public PreviewViewHolder(View root) {
        super(root);
        rootView = root;
        // The context comes from the inflated root view, so it is whatever context inflated the
        // layout.
        context = rootView.getContext();
        coverImage = root.findViewById(R.id.coverImage);
        averageReviewText = root.findViewById(R.id.tvAverageReview);
        totalReviewText = root.findViewById(R.id.tvTotalReview);
        pointText = root.findViewById(R.id.tvPoint);
        cardView = root.findViewById(R.id.cardView);
        previewButton = root.findViewById(R.id.previewBtn);
        emphasizeInfoLayout = root.findViewById(R.id.llEmphasizeInfo);
    }
}
