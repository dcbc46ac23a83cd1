/*
 * Static helper that wraps a supplier in a LazyValue.
 */
package factory;

import java.util.function.Supplier;

import value.LazyValue;

/** Makes lazy values. */
public final class LazyFactory {
    /**
     * No instances; only the static method is used.
     */
    private LazyFactory() {
    }

    public static LazyValue create(Supplier<?> initializer) {
        return new LazyValue(initializer);
    }
}
