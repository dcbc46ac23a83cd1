/*
 * Posting calls each registered listener in turn, in registration order, on the poster's thread.
 */
package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each posted event to every registered listener. */
public class EventBus {
    /** Told of each event. */
    public interface Listener {
        void onEvent(Object event);
    }

    /**
     * Copy-on-write, so a listener may register or unregister during a post without disturbing
     * that post's iteration.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void post(Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
