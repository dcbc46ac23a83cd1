package stream;

import connection.PooledConnection;

/** A user of a pooled connection: the address it wants and the connection it got. */
public class ConnectionHolder {
    public final Object address;
    public PooledConnection connection;

    public ConnectionHolder(Object address) {
        this.address = address;
    }

    /** Gives the connection back to the pool. */
    public void release() {
        if (connection != null) {
            connection.holders.removeIf(reference -> reference.get() == this);
            connection = null;
        }
    }
}
