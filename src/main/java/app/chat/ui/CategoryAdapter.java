/*
 * Shows a list of FortuneTellingPoint categories, one row each with the category name and a cancel
 * button. When only one item is present the button is hidden and a spacer shown in its place.
 * Otherwise each cancel click goes to a DispatchingClickListener with code 4 and the row's holder
 * and item.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;

public final class CategoryAdapter extends RecyclerView.Adapter{
    /**
     * The constructor replaces this empty list with the caller's own list, not a copy, so later
     * changes to that list appear after a notify call.
     */
    public ArrayList items = new ArrayList<>();
    public jp.veltador.dallaren.MultiCallbackHandler listener;
    public final LayoutInflater inflater;

    public CategoryAdapter(FragmentActivity activity, ArrayList listData) {
        inflater = LayoutInflater.from(activity);
        items = listData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_cancelable_search_category, parent, false);
        return new CategoryItemViewHolder(this,v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryItemViewHolder viewHolder = (CategoryItemViewHolder) holder;
        FortuneTellingPoint item = (FortuneTellingPoint) items.get(position);
        // Counts the owning adapter's items; with 1 item the lone row loses its cancel button,
        // while with 2 or more every row shows one.
        if (viewHolder.owner.items.size() == 1) {
            viewHolder.cancelButton.setVisibility(View.GONE);
            viewHolder.spaceView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cancelButton.setVisibility(View.VISIBLE);
            viewHolder.spaceView.setVisibility(View.GONE);
        }
        String category = item.getName();
        viewHolder.categoryText.setText(category);
        viewHolder.cancelButton.setOnClickListener(new jp.veltador.dallaren.DispatchingClickListener(4, viewHolder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
