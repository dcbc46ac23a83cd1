package components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** A component: the types it gives, what it needs, the events it publishes and its factory. */
public final class ComponentDefinition {
    public final Set<Dependency> providedTypes;
    public final Set<DependencyEntry> dependencies;
    public final Set<Class<?>> publishedEvents;
    public final ComponentFactory factory;
    /** 0 lazy, 1 made at start, 2 made at start of the default app only. */
    public final int instantiation;

    public ComponentDefinition(Set<Dependency> providedTypes, Set<DependencyEntry> dependencies, Set<Class<?>> publishedEvents,
            ComponentFactory factory, int instantiation) {
        this.providedTypes = Collections.unmodifiableSet(new HashSet<>(providedTypes));
        this.dependencies = Collections.unmodifiableSet(new HashSet<>(dependencies));
        this.publishedEvents = Collections.unmodifiableSet(new HashSet<>(publishedEvents));
        this.factory = factory;
        this.instantiation = instantiation;
    }

    /** A component made from a value that already exists. */
    public static ComponentDefinition ofValue(Object value, Class<?> type) {
        return new ComponentDefinition(Collections.singleton(Dependency.of(type)), Collections.emptySet(),
                Collections.emptySet(), container -> value, 0);
    }
}
