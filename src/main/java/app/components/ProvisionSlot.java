package app.components;

import app.inject.ProvideCallback;
import app.inject.Provider;

/**
 * A dependency whose provider is set later, once: until then it holds EMPTY, and the callback is
 * told when the provider arrives.
 */
public final class ProvisionSlot {
    /** Stands for a provider not set yet; it provides nothing. */
    public static final Provider EMPTY = () -> null;

    public volatile Provider provider = EMPTY;
    public ProvideCallback callback;

    public ProvisionSlot(ProvideCallback callback) {
        this.callback = callback;
    }
}
