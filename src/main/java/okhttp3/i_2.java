package okhttp3;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import connection.PooledConnection;

/**
 * The connections a client keeps for reuse (d_3). A cleanup pass drops the connection idle the
 * longest once it passed the keep-alive time or too many are idle, and says when to run again.
 */
public final class i_2 {
    public final ArrayDeque<PooledConnection> d_3 = new ArrayDeque<>();
    private final int maxIdleConnections;
    private final long keepAliveNanos;

    public i_2(int maxIdleConnections, long keepAlive, TimeUnit unit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = unit.toNanos(keepAlive);
    }

    /**
     * One cleanup pass at the given time: 0 when a connection was dropped (run again at once), the
     * nanoseconds to wait before the next pass, or -1 when the pool is empty and cleanup can stop.
     */
    public synchronized long a(long now) {
        int inUse = 0;
        int idle = 0;
        PooledConnection longestIdle = null;
        long longestIdleNanos = Long.MIN_VALUE;
        for (PooledConnection connection : d_3) {
            if (!connection.isIdle()) {
                inUse++;
                connection.idleAtNanos = Long.MAX_VALUE;
                continue;
            }
            idle++;
            if (connection.idleAtNanos == Long.MAX_VALUE) {
                connection.idleAtNanos = now;
            }
            long idleNanos = now - connection.idleAtNanos;
            if (idleNanos > longestIdleNanos) {
                longestIdleNanos = idleNanos;
                longestIdle = connection;
            }
        }
        if (longestIdle != null && (longestIdleNanos >= keepAliveNanos || idle > maxIdleConnections)) {
            for (Iterator<PooledConnection> iterator = d_3.iterator(); iterator.hasNext(); ) {
                if (iterator.next() == longestIdle) {
                    iterator.remove();
                    break;
                }
            }
            longestIdle.noNewHolders = true;
            return 0;
        }
        if (idle > 0) {
            return keepAliveNanos - longestIdleNanos;
        }
        if (inUse > 0) {
            return keepAliveNanos;
        }
        return -1;
    }
}
