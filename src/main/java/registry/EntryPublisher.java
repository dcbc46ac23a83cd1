/*
 * Builds one user-agent string from two sources, the injected component set and the process-wide
 * EntryRegistry. Each entry becomes name/version, and the parts are merged sorted, without
 * duplicates and joined by single spaces.
 */
package registry;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/** Publishes the user agent: every library component and registered library as name/version. */
public final class EntryPublisher {
    private final Set<?> components;
    private final EntryRegistry registry;

    public EntryPublisher(Set<?> components, EntryRegistry registry) {
        this.components = components;
        this.registry = registry;
    }

    public String getUserAgent() {
        // A TreeSet sorts the parts and drops a pair that both sources hold, so entries b/2 and
        // a/1 give "a/1 b/2".
        Set<String> parts = new TreeSet<>();
        for (Object component : components) {
            // Every element of the component set must be a RegistryEntry; any other element throws
            // ClassCastException here.
            RegistryEntry entry = (RegistryEntry) component;
            parts.add(entry.libraryName + "/" + entry.version);
        }
        for (RegistryEntry entry : registry.getEntries()) {
            parts.add(entry.libraryName + "/" + entry.version);
        }
        StringBuilder agent = new StringBuilder();
        for (Iterator<String> it = parts.iterator(); it.hasNext();) {
            agent.append(it.next());
            if (it.hasNext()) {
                agent.append(' ');
            }
        }
        return agent.toString();
    }
}
