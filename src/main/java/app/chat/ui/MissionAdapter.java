/*
 * Shows grouped missions as one flat list of header rows and child rows, built on the items
 * structure of ListBaseAdapter. getItemCount adds up the item counts of every group.
 * getItemViewType asks items to resolve a flat position and uses the type it returns.
 * onCreateViewHolder inflates a child row for type 1 and a header row for type 2. Each header
 * holder gets this adapter both as its group-click listener and as its adapter.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.expandable.ListBaseAdapter;
import app.ui.teller.DescriptionViewHolder;
import app.ui.teller.MissionAdapterListener;
import app.ui.teller.MissionViewHolder;
import jp.veltador.dallaren.MissionActivity;
import jp.veltador.dallaren.MissionLoadCallback;
import jp.veltador.dallaren.R;

public final class MissionAdapter extends ListBaseAdapter implements MissionAdapterListener {

    public final MissionLoadCallback callback;
    public final Context context;

    public MissionAdapter(MissionActivity context,
                          ArrayList items,
                          MissionLoadCallback callback
    ) {
        super(items);

        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // items.payload is read as the list of groups; for example, two groups reporting 3 and 1
        // give 4 rows.
        for (int i = 0; i < ((List) items.payload).size(); i++) {
            itemCount += items.getItemCountForGroup(i);
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.resolveGroupPosition(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                View childView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_view_mission_child, viewGroup, false);
                return new DescriptionViewHolder(childView);

            case 2:
                View headerView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_view_mission_parent, viewGroup, false);
                MissionViewHolder holder = new MissionViewHolder(this.context, headerView);
                // Header taps come back to this adapter through MissionAdapterListener.
                holder.setOnGroupClickListener(this);
                holder.adapter = this;
                return holder;
            default:
                // Any other type is rejected, so resolveGroupPosition must only yield types 1 and
                // 2.
                throw new IllegalArgumentException("viewType is not valid");
        }
    }
}
