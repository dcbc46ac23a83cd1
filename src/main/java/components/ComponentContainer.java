package components;

import java.util.Set;

import app.inject.Provider;

import inject.Deferred;

/** What a component may ask for: instances, providers, deferred providers and sets. */
public interface ComponentContainer {
    Object getDependency(Class type);

    Object getInstance(Dependency dependency);

    Provider getProviderForClass(Class type);

    Provider getProviderOf(Dependency dependency);

    Deferred getDeferredForClass(Class type);

    Deferred getDeferred(Dependency dependency);

    Set getSetOf(Dependency dependency);
}
