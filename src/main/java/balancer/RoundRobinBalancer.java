/*
 * Each subchannel's state is read through its StateRef, whose value must hold a
 * ConnectivityStateInfo. updateBalancingState folds all states into one channel state, stores it
 * in currentState and hands it to the helper with the ready list. pick builds its own ready list
 * on each call and moves a shared cursor over it, so it needs no earlier call to
 * updateBalancingState.
 */
package balancer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import encoding.AddressGroup;
import encoding.AnalyticsTracker;
import encoding.ConnectivityState;
import encoding.ConnectivityStateInfo;

/**
 * Spreads calls over the ready subchannels in turn. The channel is READY when any subchannel is,
 * CONNECTING while any is connecting or idle, and TRANSIENT_FAILURE otherwise.
 */
public class RoundRobinBalancer {
    /** What the balancer asks of its channel. */
    public interface Helper {
        void refreshNameResolution();

        void updateBalancingState(ConnectivityState state, List<AnalyticsTracker> readySubchannels);
    }

    public final HashMap<AddressGroup, AnalyticsTracker> subchannels = new HashMap<>();
    public final Helper helper;
    public ConnectivityState currentState;
    private int next;

    public RoundRobinBalancer(Helper helper) {
        this.helper = helper;
    }

    public static StateRef getStateInfoRef(AnalyticsTracker subchannel) {
        return subchannel.stateRef;
    }

    private static ConnectivityState stateOf(AnalyticsTracker subchannel) {
        // The cast throws ClassCastException if a subchannel's StateRef holds anything but a
        // ConnectivityStateInfo.
        return ((ConnectivityStateInfo) getStateInfoRef(subchannel).value).state;
    }

    public void updateBalancingState() {
        List<AnalyticsTracker> ready = new ArrayList<>();
        boolean connecting = false;
        // HashMap iteration order is not fixed, so the order of the ready list, and so the turn
        // order, follows the map's current layout.
        for (AnalyticsTracker subchannel : subchannels.values()) {
            ConnectivityState state = stateOf(subchannel);
            if (state == ConnectivityState.READY) {
                ready.add(subchannel);
            } else if (state == ConnectivityState.CONNECTING || state == ConnectivityState.IDLE) {
                connecting = true;
            }
        }
        // For example, one READY and two TRANSIENT_FAILURE give READY; no READY and one IDLE give
        // CONNECTING. A subchannel in any other state counts toward neither.
        ConnectivityState state = !ready.isEmpty() ? ConnectivityState.READY
                : connecting ? ConnectivityState.CONNECTING : ConnectivityState.TRANSIENT_FAILURE;
        currentState = state;
        helper.updateBalancingState(state, ready);
    }

    /** The next ready subchannel in turn, or null when none is ready. */
    public AnalyticsTracker pick() {
        List<AnalyticsTracker> ready = new ArrayList<>();
        for (AnalyticsTracker subchannel : subchannels.values()) {
            if (stateOf(subchannel) == ConnectivityState.READY) {
                ready.add(subchannel);
            }
        }
        if (ready.isEmpty()) {
            return null;
        }
        // The cursor moves before it is used, so with three ready subchannels and next at 0 the
        // picks run 1, 2, 0. The modulo keeps it in range when the ready count shrinks.
        next = (next + 1) % ready.size();
        return ready.get(next);
    }
}
