/*
 * addAdapter appends a child adapter and registers the shared forwarder, so any change in a child
 * refreshes the whole combined list. findEntry walks the children in order to turn a combined
 * position into a child and a local position. getItemViewType renumbers each child's view types
 * from one counter so types from different children never collide. onCreateViewHolder maps a
 * combined type back to its child, so it relies on getItemViewType having issued that type first.
 */
package app.chat.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shows the items of several adapters one after another in a single list.
 */
public final class ConcatenatingAdapter extends RecyclerView.Adapter {

    public final ArrayList<AdapterEntry> adapters = new ArrayList<>();
    public final AdapterObserverForwarder observer;

    public int nextViewType = 0;

    public ConcatenatingAdapter() {
        super();
        this.observer = new AdapterObserverForwarder(this);
    }

    public void addAdapter(RecyclerView.Adapter adapter) {
        this.adapters.add(adapters.size(), new AdapterEntry(adapter));
        adapter.registerAdapterDataObserver(observer);
        notifyDataSetChanged();
    }

    /**
     * Sums the child counts in insertion order. For example, with counts 3 and 2 and position 4,
     * the first child covers 0 to 2 and the offset becomes 3. Because 4 is less than 5, the second
     * child is chosen with local position 1. Returns null when the position is at or past the
     * total.
     */
    public AdapterEntry findEntry(int position) {

        int offset = 0;
        AdapterEntry foundAdapter = null;

        for(AdapterEntry a : adapters) {
            int count = a.adapter.getItemCount();
            if( position < offset + count) {
                foundAdapter = a;
                // The result is stored on the shared entry, so a caller must read localPosition
                // before the next findEntry call.
                foundAdapter.localPosition = position-offset;
                break;
            }
            offset +=count;
        }

        return foundAdapter;
    }

    @Override
    public int getItemCount() {
        int result = 0;
        for(AdapterEntry e : adapters) {
            result+= e.adapter.getItemCount();
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        // Uses the combined position as the id, so an item's id changes whenever items before it
        // are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        AdapterEntry e = findEntry(position);
        int t = e.adapter.getItemViewType(e.localPosition);
        // The map is keyed by combined type, so finding the child's type means scanning the
        // values.
        if(e.typeMap.containsValue(t)) {
            for(Map.Entry<Integer, Integer> tt : e.typeMap.entrySet()) {
                if(tt.getValue() == t) {
                    return tt.getKey();
                }
            }
        }
        // Combined types start at 1 and are never reused; each child type not yet seen gets the
        // next number.
        nextViewType= nextViewType+1;
        e.typeMap.put(nextViewType, t);
        return nextViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int typeId) {
        for(AdapterEntry e : adapters) {
            if(e.typeMap.containsKey(typeId)) {
                int t = e.typeMap.get(typeId);
                return e.adapter.onCreateViewHolder(parent, t);
            }
        }
        // Reached only for a typeId that getItemViewType never issued.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdapterEntry e = findEntry(position);
        e.adapter.onBindViewHolder(holder, e.localPosition);
    }
}
