package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media player of the ad code: b holds its state, whose changes are queued for its listeners and
 * then handed to them together.
 */
public final class vf1 {
    /** Takes the player's changes: the event id and the change. */
    public interface Listener {
        void onEvent(int eventId, n_2 change);
    }

    /** The player's listeners and the changes queued for them. */
    public static final class Listeners {
        public final List<Listener> listeners = new CopyOnWriteArrayList<>();
        private final ArrayDeque<Object[]> queued = new ArrayDeque<>();

        /** Queues a change for the listeners. */
        public void b(int eventId, n_2 change) {
            queued.add(new Object[] {eventId, change});
        }

        /** Hands the queued changes to every listener, in the order they were queued. */
        public void a() {
            while (!queued.isEmpty()) {
                Object[] event = queued.poll();
                for (Listener listener : listeners) {
                    listener.onEvent((Integer) event[0], (n_2) event[1]);
                }
            }
        }
    }

    /** The player's state: O is whether silences are skipped. */
    public static final class State {
        public boolean O;
        public final Listeners k = new Listeners();
    }

    public final State b = new State();
}
