package encoding;

/** Told each time a subchannel's connection state changes. */
public interface SubchannelStateListener {
    void onSubchannelState(ConnectivityStateInfo stateInfo);
}
