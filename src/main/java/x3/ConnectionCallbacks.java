package x3;

/** Told when a Play services client connects, and when its connection is suspended. */
public interface ConnectionCallbacks {
    void onConnected();

    void h(int cause);
}
