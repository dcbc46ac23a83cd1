/*
 * Shows one search section header whose text is title; while title is null the adapter reports
 * zero items, so the header is hidden. RecyclerView only picks up a new title, or the change in
 * count, once the adapter is notified.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import jp.veltador.dallaren.R;

public final class SearchSectionHeaderAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public String title;

    public SearchSectionHeaderAdapter(FragmentActivity fragmentActivity) {
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.title = null;
    }

    @Override
    public final int getItemCount() {
        // Null gives 0, and any string, even an empty one, gives 1.
        return this.title != null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        SearchSectionHeaderViewHolder searchSectionHeaderViewHolder = (SearchSectionHeaderViewHolder) viewHolder;
        // The title view is found by id on each bind, since SearchSectionHeaderViewHolder keeps no
        // field for it.
        String string = this.title;
        ((TextView) searchSectionHeaderViewHolder.itemView.findViewById(R.id.tvTitle)).setText(string);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return new SearchSectionHeaderViewHolder(this.inflater.inflate(R.layout.search_view_section_header_item, viewGroup, false));
    }
}
