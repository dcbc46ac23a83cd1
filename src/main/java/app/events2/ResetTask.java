/*
 * Runs a small update on a ListenerState, chosen by kind. Kind 0 copies the pending value into
 * current, and any other kind clears pending without touching current.
 */
package app.events2;

public final class ResetTask implements Runnable {
    public final int kind;
    public final ListenerState listenerState;

    public ResetTask(ListenerState listenerState, int i) {
        this.kind = i;
        this.listenerState = listenerState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ListenerState listenerState = this.listenerState;
        switch (i) {
            case 0:
                // Pending is left as it is here, so after this step current and pending hold the
                // same reference.
                listenerState.current = listenerState.pending;
                return;
            default:
                listenerState.pending = null;
                return;
        }
    }
}
