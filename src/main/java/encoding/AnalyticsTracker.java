package encoding;

import balancer.StateRef;

/**
 * A subchannel: the connection of a balancer to one address group. It holds the state the
 * balancer last saw for it and reconnects when asked.
 */
public class AnalyticsTracker {
    private final AddressGroup addresses;
    public final StateRef stateRef = new StateRef(ConnectivityStateInfo.forNonError(ConnectivityState.IDLE));
    public SubchannelStateListener listener;
    public int connectionRequests;

    public AnalyticsTracker(AddressGroup addresses) {
        this.addresses = addresses;
    }

    public AddressGroup getAddresses() {
        return addresses;
    }

    public void start(SubchannelStateListener listener) {
        this.listener = listener;
    }

    /** Asks for a connection; the transport reports the states it goes through to the listener. */
    public void requestConnection() {
        connectionRequests++;
    }

    public void updateState(ConnectivityStateInfo info) {
        if (listener != null) {
            listener.onSubchannelState(info);
        }
    }
}
