/*
 * Row for a message template card whose background switches between a highlight colour and the
 * normal colour. Because holders are recycled, setHighlighted has to be called on every bind, in
 * both states, or a reused card can keep the highlight.
 */
package app.ui.teller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import jp.veltador.dallaren.R;

public final class TemplateViewHolder extends BaseViewHolder {

    public final Context context;
    public final View rootView;
    public final CardView templateCard;
    public final TextView bodyText;

    /**
     * Unlike most sibling holders, the context is passed in rather than taken from the view.
     */
    public TemplateViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        rootView = view;
        bodyText = rootView.findViewById(R.id.tvBody);
        templateCard = rootView.findViewById(R.id.cvTemplate);
    }

    public final void setHighlighted(boolean highlighted) {
        if (highlighted) {
            templateCard.setCardBackgroundColor(context.getResources().getColor(R.color.emphasis_yellow));
        } else {
            templateCard.setCardBackgroundColor(context.getResources().getColor(R.color.background_purple));
        }
    }
}
