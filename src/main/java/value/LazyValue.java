/*
 * Holds a value computed once, on the first get, by double-checked locking.
 */
package value;

import java.util.function.Supplier;

/** A value made by its initializer on first read, then kept. */
public final class LazyValue {
    private Supplier<?> initializer;
    private volatile Object value;
    private volatile boolean made;

    public LazyValue(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    public Object get() {
        // The volatile flag lets later reads skip the lock; the second check stops two threads
        // from both running the initializer.
        if (!made) {
            synchronized (this) {
                if (!made) {
                    value = initializer.get();
                    made = true;
                    // Dropping the initializer frees what it captured; if it threw, made stays
                    // false and the next get retries.
                    initializer = null;
                }
            }
        }
        return value;
    }
}
