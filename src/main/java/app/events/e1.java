package app.events;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.flow.FlagType;
import z0.e_2;

/**
 * Drops the app events that the app's settings deactivate, while event deactivation is switched
 * on. The names come from the app settings, so with none fetched no event is dropped.
 */
public final class e1 {
    public static final e1 b = new e1();

    /** Event names deactivated by the app settings. */
    public final Set<String> deactivatedEvents = Collections.synchronizedSet(new HashSet<>());

    private e1() {
    }

    public void b(List<?> events) {
        if (!FeatureCallback.switchedOn.contains(FlagType.EventDeactivation)) {
            return;
        }
        Iterator<?> iterator = events.iterator();
        while (iterator.hasNext()) {
            Object event = iterator.next();
            if (event instanceof e_2 && deactivatedEvents.contains(((e_2) event).b_3.optString("_eventName"))) {
                iterator.remove();
            }
        }
    }
}
