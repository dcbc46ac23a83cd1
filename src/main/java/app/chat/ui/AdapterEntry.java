/*
 * Pairs one child adapter of ConcatenatingAdapter with the lookup state that the concatenating
 * adapter reads and writes.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public final class AdapterEntry {

    public final RecyclerView.Adapter adapter;
    /**
     * findEntry overwrites this on each hit, so it holds only until the next lookup.
     */
    public int localPosition = 0;

    /**
     * The key is the combined view type and the value is the child's own type.
     */
    public final HashMap<Integer, Integer> typeMap = new HashMap<>();

    public AdapterEntry(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

}
