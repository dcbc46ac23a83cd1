/*
 * Sizes GridLayoutManager cells for a HeaderFooterAdapter: position 0 when a header is set, and
 * any footer position, take spanCount columns; all others take one.
 */
package app.chat.ui;

import androidx.recyclerview.widget.GridLayoutManager;

// Header and footer rows span the full width of the grid.
public final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HeaderFooterAdapter parent;

    public CategorySpanSizeLookup(HeaderFooterAdapter parent) {
        this.parent = parent;
    }

    @Override
    public final int getSpanSize(int position) {
        // Without a header, position 0 is an ordinary one-column cell.
        boolean isHeaderSpan = parent.header != null && position == 0;
        return (isHeaderSpan || parent.isFooterPosition(position))
                ? parent.spanCount : 1;
    }
}
