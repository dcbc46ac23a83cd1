/*
 * Holds the library name/version pairs registered while the process runs, guards them with the
 * set's own lock and hands out copies.
 */
package registry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The libraries registered at run time, shared by the whole process through instance. */
public final class EntryRegistry {
    public static volatile EntryRegistry instance;

    private final Set<RegistryEntry> entries = new HashSet<>();

    public EntryRegistry(int initialCapacity) {
    }

    public void register(String libraryName, String version) {
        synchronized (entries) {
            entries.add(new RegistryEntry(libraryName, version));
        }
    }

    public Set<RegistryEntry> getEntries() {
        synchronized (entries) {
            // The copy is made under the lock, so callers can iterate it while other threads keep
            // registering.
            return Collections.unmodifiableSet(new HashSet<>(entries));
        }
    }
}
