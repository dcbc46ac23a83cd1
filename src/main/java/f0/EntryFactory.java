/*
 * Pools write-lock entries: obtain reuses a released one or makes a new one, offer keeps at most
 * ten.
 */
package f0;

import java.util.ArrayDeque;

/** Keeps up to ten released write locks for reuse. */
public final class EntryFactory {
    private static final int MAX_POOL_SIZE = 10;
    private final ArrayDeque<Entry> pool = new ArrayDeque<>();

    public Entry obtain() {
        // Both methods lock the deque, as ArrayDeque has no synchronization of its own.
        synchronized (pool) {
            Entry entry = pool.poll();
            return entry != null ? entry : new Entry();
        }
    }

    public void offer(Entry entry) {
        synchronized (pool) {
            // An eleventh release is simply dropped.
            if (pool.size() < MAX_POOL_SIZE) {
                pool.offer(entry);
            }
        }
    }
}
