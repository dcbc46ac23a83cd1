package z0;

import java.util.ArrayList;
import java.util.List;

import app.flow.AttributionLookup;

/**
 * The app events collected under one key and not sent yet, with the device's identifiers and
 * anonymous id that their batch will carry.
 */
public final class a0_2 {
    public final AttributionLookup identifiers;
    public final String anonymousId;
    private final List<e_2> events = new ArrayList<>();

    public a0_2(AttributionLookup identifiers, String anonymousId) {
        this.identifiers = identifiers;
        this.anonymousId = anonymousId;
    }

    /** Adds an event. */
    public synchronized void a(e_2 event) {
        events.add(event);
    }

    /** How many events wait. */
    public synchronized int c() {
        return events.size();
    }
}
