/*
 * Caches the category label, cancel button and spacer views of one row together with the
 * CategoryAdapter that created it, so binding code avoids repeated view lookups.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.veltador.dallaren.R;

public final class CategoryItemViewHolder extends RecyclerView.ViewHolder {

    public final CategoryAdapter owner;
    public final TextView categoryText;
    public final View spaceView;
    public final ImageButton cancelButton;

    public CategoryItemViewHolder(CategoryAdapter owner, View view) {
        super(view);
        this.owner = owner;
        // Each lookup runs once per holder; the layout must keep these ids, or the matching field
        // is null.
        categoryText = (TextView) view.findViewById(R.id.tvCategory);
        cancelButton = (ImageButton) view.findViewById(R.id.btnCancel);
        spaceView = view.findViewById(R.id.space);
    }
}
