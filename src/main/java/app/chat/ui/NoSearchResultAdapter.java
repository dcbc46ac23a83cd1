/*
 * Shows a single fixed row for an empty search: getItemCount is always 1, the layout is inflated
 * once per holder and binding changes nothing. SectionHeaderViewHolder is reused as the holder
 * type.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.teller.SectionHeaderViewHolder;
import jp.veltador.dallaren.R;

public final class NoSearchResultAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final int layoutId;

    public NoSearchResultAdapter(FragmentActivity fragmentActivity) {
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.layoutId = R.layout.item_no_search_result;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        int layoutId = this.layoutId;
        return new SectionHeaderViewHolder(
                this.inflater.inflate(layoutId, viewGroup, false));
    }
}
