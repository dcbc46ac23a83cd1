/*
 * Plain header row that caches its single title view; it extends the RecyclerView holder directly,
 * so it lacks the listener slot of the package's other rows.
 */
package app.ui.teller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.veltador.dallaren.R;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView headerText;

    public SectionHeaderViewHolder(View root) {
        super(root);
        headerText = root.findViewById(R.id.tvSectionHeader);
    }
}
