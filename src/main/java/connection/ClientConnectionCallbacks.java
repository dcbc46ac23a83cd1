package connection;

/** Told when a service client has connected and when its connection is suspended. */
public interface ClientConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
