package connection;

import java.lang.ref.WeakReference;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import stream.ConnectionHolder;

/**
 * A connection kept in the pool: its route, the holders using it (at most maxHolders at a time)
 * and whether it may take new ones.
 */
public class PooledConnection {
    /** Where the connection goes: the address and the proxy used. */
    public static final class Route {
        public final Object address;
        public final Proxy proxy;

        public Route(Object address, Proxy proxy) {
            this.address = address;
            this.proxy = proxy;
        }
    }

    public final Route route;
    public final List<WeakReference<ConnectionHolder>> holders = new ArrayList<>();
    public int maxHolders = 1;
    public boolean noNewHolders;
    public long idleAtNanos = Long.MAX_VALUE;

    public PooledConnection(Route route) {
        this.route = route;
    }

    /** Whether no live holder uses the connection. */
    public boolean isIdle() {
        holders.removeIf(reference -> reference.get() == null);
        return holders.isEmpty();
    }
}
