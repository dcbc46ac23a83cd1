package app.events;

import java.util.ArrayList;
import java.util.List;

import z0.e_2;

/**
 * The app events of one token and app id that are waiting to be sent.
 */
public final class SessionEvents {
    public final List<e_2> events = new ArrayList<>();

    public synchronized void addEvent(e_2 event) {
        events.add(event);
    }
}
