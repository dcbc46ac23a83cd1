/*
 * Child row of an expandable list that looks up its description text view once and exposes it,
 * leaving the text to whoever binds the row.
 */
package app.ui.teller;

import android.view.View;
import android.widget.TextView;

import expandable.ChildViewHolder;
import jp.veltador.dallaren.R;

public final class DescriptionViewHolder extends ChildViewHolder {

    public final TextView descriptionText;

    public DescriptionViewHolder(View root) {
        super(root);
        descriptionText = root.findViewById(R.id.descriptionTv);
    }
}
