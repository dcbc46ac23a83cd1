/*
 * Memoizes a binding with double-checked locking: the first get asks the source under the lock and
 * stores the result, and later gets read the volatile field without locking.
 */
package di;

/** A binding that asks its source once and then gives the same object. */
public final class CachedBinding implements Binding {
    /**
     * Sentinel, so that a null result from the source is cached too.
     */
    private static final Object UNSET = new Object();

    private Binding source;
    private volatile Object value = UNSET;

    private CachedBinding(Binding source) {
        this.source = source;
    }

    public static Binding of(Binding source) {
        if (source instanceof CachedBinding) {
            return source;
        }
        if (source == null) {
            throw new NullPointerException("source");
        }
        return new CachedBinding(source);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = source.get();
                    value = result;
                    // Dropping the source lets it be collected once the value is held.
                    source = null;
                }
            }
        }
        return result;
    }
}
