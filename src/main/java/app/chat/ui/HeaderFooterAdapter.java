/*
 * Wraps another adapter and adds an optional header view at position 0 and an optional footer
 * after the last wrapped item. While a header is set, positions are shifted by one. Binding skips
 * the extra views and passes position minus one to the wrapped adapter. For each observer
 * registered here, a proxy is put on the wrapped adapter that adds the same shift to its change
 * notifications. The proxies are kept in a map so unregistering can find them. Setting header or
 * footer sends no notification of its own.
 */
package app.chat.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public final class HeaderFooterAdapter extends RecyclerView.Adapter {

    public final RecyclerView.Adapter wrapped;

    public View header;
    public View footer;

    /**
     * Copied from the grid in configureSpanLookup for CategorySpanSizeLookup; it stays 0 when the
     * layout is not a grid.
     */
    public int spanCount;

    /** The observer given to the wrapped adapter for each registered one, moving its positions past the header. */
    private final Map<RecyclerView.AdapterDataObserver, RecyclerView.AdapterDataObserver> innerObservers = new HashMap<>();

    public HeaderFooterAdapter(BaseListAdapter adapter) {
        this.wrapped = adapter;
    }

    /**
     * With a header and 5 wrapped items, the footer sits at 5 + 1 = 6; without a header it sits at
     * 5.
     */
    public final boolean isFooterPosition(int position) {
        return footer != null && position == wrapped.getItemCount() + (header == null ? 0 : 1);
    }


    /**
     * Only a GridLayoutManager gets a span lookup; a plain linear layout is left as it is.
     */
    public final void configureSpanLookup(LinearLayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = ((GridLayoutManager)layoutManager);
            spanCount = gridLayoutManager.getSpanCount();
            gridLayoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
        }
    }

    @Override
    public int getItemCount() {
        // Example: header, footer and 5 wrapped items give 1 + 1 + 5 = 7 rows.
        int wrapperCount = (header == null ? 0 : 1);
        wrapperCount += (footer == null ? 0 : 1);
        return wrapperCount + wrapped.getItemCount();
    }

    /**
     * @see RecyclerView.Adapter#registerAdapterDataObserver(RecyclerView.AdapterDataObserver)
     */
    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // The proxy sees the wrapped adapter's positions and adds 1 when a header exists, so an
        // insert at wrapped position 0 reaches the outer observer as position 1.
        RecyclerView.AdapterDataObserver inner = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                observer.onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                observer.onItemRangeChanged(positionStart + (header == null ? 0 : 1), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                observer.onItemRangeInserted(positionStart + (header == null ? 0 : 1), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                observer.onItemRangeRemoved(positionStart + (header == null ? 0 : 1), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full change rather than as a shifted move.
                observer.onChanged();
            }
        };
        // Keyed by the outer observer so unregisterAdapterDataObserver can hand the same proxy
        // back to the wrapped adapter.
        innerObservers.put(observer, inner);
        wrapped.registerAdapterDataObserver(inner);
    }

    /**
     * @see RecyclerView.Adapter#unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver)
     */
    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrapped.unregisterAdapterDataObserver(innerObservers.remove(observer));
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {

        // Header is checked first; every wrapped item gets type 11, so the wrapped adapter's own
        // view types are not passed on.
        if (header != null && position == 0) {
            return 10;
        } else {
            if (isFooterPosition(position)) {
                return 12;
            }
        }

        return 11;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast comes before the header and footer checks, so every holder bound here must be a
        // WrappedViewHolder.
        WrappedViewHolder holder1 = ((WrappedViewHolder) holder);
        if (header != null && position == 0) {
            return;
        }

        if (isFooterPosition(position)) {
            return;
        }

        // Undoes the header shift: with a header, outer position 3 binds wrapped position 2.
        wrapped.onBindViewHolder(holder1.innerHolder, position - (header == null ? 0 : 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders wrap the same stored views each time they are created.
        if (viewType == 10) {
            return new WrappedViewHolder(header);
        }

        if (viewType == 12) {
            return new WrappedViewHolder(footer);
        }

        // Wrapped items always arrive here with type 11, so the inner holder is built for that
        // type and then wrapped.
        RecyclerView.ViewHolder holder = wrapped.onCreateViewHolder(parent, viewType);
        return new WrappedViewHolder(holder);
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        WrappedViewHolder holder1 = ((WrappedViewHolder)holder);
        wrapped.onViewRecycled(holder1);
        super.onViewRecycled(holder1);
    }
}
