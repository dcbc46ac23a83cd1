/* Stand-in for ExpandableRecyclerView (ExpandableGroup): the served 1.0 has neither the
 * constructor nor the count method c that the app calls. A group of child items. */
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableGroup<T> {
    private final List<T> items;

    public ExpandableGroup(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** The number of child rows the group shows when expanded. */
    public int c() {
        return getItemCount();
    }
}
