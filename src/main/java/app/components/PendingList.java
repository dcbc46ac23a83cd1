package app.components;

import java.util.HashSet;
import java.util.Set;

import app.inject.Provider;

/**
 * The instances of a set dependency: while instances is null the providers are only recorded,
 * and once it exists each new provider is resolved into it at once.
 */
public final class PendingList {
    public final Set<Provider> providers = new HashSet<>();
    public Set<Object> instances;
}
