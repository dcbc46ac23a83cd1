/*
 * Registers component definitions under every type they provide and keeps at most one stored
 * instance per definition, built on first request by running its factory outside the lock. All
 * shared maps and lists are guarded by this object's monitor. Providers look up the current
 * registration on each call. Deferred handlers whose type is not yet registered wait in a list
 * until register supplies that type, and are then called outside the lock.
 */
package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.inject.Provider;

import inject.Deferred;

/**
 * Holds the registered components and makes each one once, on first use, giving it a container
 * restricted to what it declared.
 */
public class ComponentRegistry implements ComponentContainer {
    /**
     * A later registration of the same type replaces the earlier one here, so single lookups see
     * only the latest.
     */
    private final Map<Dependency, ComponentDefinition> byType = new HashMap<>();
    /**
     * Keeps every definition registered for a type, in registration order; getSetOf builds from
     * this list, so replaced registrations still count.
     */
    private final Map<Dependency, List<ComponentDefinition>> setsByType = new HashMap<>();
    private final Map<ComponentDefinition, Object> instances = new HashMap<>();
    private final List<Deferred.Handler> waiting = new ArrayList<>();
    /**
     * Pairs each waiting handler with the type it waits for; register removes the entry before
     * calling the handler.
     */
    private final Map<Deferred.Handler, Dependency> waitingFor = new HashMap<>();

    public ComponentRegistry(List<ComponentDefinition> definitions) {
        for (ComponentDefinition definition : definitions) {
            register(definition);
        }
    }

    /** The latest registration of a type answers single requests; all of them stay in its set. */
    public void register(ComponentDefinition definition) {
        List<Deferred.Handler> told;
        synchronized (this) {
            for (Dependency type : definition.providedTypes) {
                setsByType.computeIfAbsent(type, k -> new ArrayList<>()).add(definition);
                byType.put(type, definition);
            }
            told = new ArrayList<>();
            // Iterates a copy because removing from waiting while iterating it directly would
            // throw ConcurrentModificationException.
            for (Deferred.Handler handler : new ArrayList<>(waiting)) {
                if (definition.providedTypes.contains(waitingFor.get(handler))) {
                    waiting.remove(handler);
                    told.add(handler);
                }
            }
        }
        // Handlers run after the lock is released, so a handler that calls back into the registry
        // or blocks does not hold up other threads.
        for (Deferred.Handler handler : told) {
            Dependency dependency;
            synchronized (this) {
                dependency = waitingFor.remove(handler);
            }
            // The type was just registered, so getProviderOf returns a provider rather than null.
            handler.handle(getProviderOf(dependency));
        }
    }

    private Object instanceOf(ComponentDefinition definition) {
        synchronized (this) {
            if (instances.containsKey(definition)) {
                return instances.get(definition);
            }
        }
        // The factory runs without the lock so other threads are not blocked; two threads may then
        // both build, and the first stored result is returned to both.
        Object made = definition.factory.create(new com.android.billingclient.api.o_2(definition, this));
        synchronized (this) {
            Object raced = instances.get(definition);
            if (raced != null) {
                return raced;
            }
            instances.put(definition, made);
            return made;
        }
    }

    /** Makes every component that asks to be made at start. */
    public void initializeEagerComponents(boolean isDefaultApp) {
        List<ComponentDefinition> all;
        synchronized (this) {
            // The HashSet collapses a definition registered under several types, so each is
            // visited once.
            all = new ArrayList<>(new HashSet<>(byType.values()));
        }
        for (ComponentDefinition definition : all) {
            // && binds tighter than ||, so kind 1 is always built and kind 2 only when
            // isDefaultApp is true.
            if (definition.instantiation == 1 || definition.instantiation == 2 && isDefaultApp) {
                instanceOf(definition);
            }
        }
    }

    @Override
    public Object getDependency(Class type) {
        return getInstance(Dependency.of(type));
    }

    @Override
    public Object getInstance(Dependency dependency) {
        ComponentDefinition definition;
        synchronized (this) {
            definition = byType.get(dependency);
        }
        return definition == null ? null : instanceOf(definition);
    }

    @Override
    public Provider getProviderForClass(Class type) {
        return getProviderOf(Dependency.of(type));
    }

    @Override
    public Provider getProviderOf(Dependency dependency) {
        synchronized (this) {
            if (!byType.containsKey(dependency)) {
                return null;
            }
        }
        // The lambda looks the type up on each call, so it returns whichever registration is
        // latest at that moment.
        return () -> getInstance(dependency);
    }

    @Override
    public Deferred getDeferredForClass(Class type) {
        return getDeferred(Dependency.of(type));
    }

    @Override
    public Deferred getDeferred(Dependency dependency) {
        return handler -> {
            Provider provider = getProviderOf(dependency);
            if (provider != null) {
                handler.handle(provider);
            } else {
                synchronized (this) {
                    // Checked again under the lock because a registration may have arrived after
                    // getProviderOf; without this the handler could wait for a register call that
                    // already happened.
                    if (!byType.containsKey(dependency)) {
                        waiting.add(handler);
                        waitingFor.put(handler, dependency);
                        return;
                    }
                }
                handler.handle(getProviderOf(dependency));
            }
        };
    }

    @Override
    public Set getSetOf(Dependency dependency) {
        List<ComponentDefinition> definitions;
        synchronized (this) {
            List<ComponentDefinition> found = setsByType.get(dependency);
            // Copied so instances are built outside the lock and later registrations cannot change
            // the list mid-loop.
            definitions = found == null ? Collections.emptyList() : new ArrayList<>(found);
        }
        // Equal instances from different definitions collapse into one; an unregistered type gives
        // an empty set.
        Set<Object> values = new HashSet<>();
        for (ComponentDefinition definition : definitions) {
            values.add(instanceOf(definition));
        }
        return Collections.unmodifiableSet(values);
    }
}
