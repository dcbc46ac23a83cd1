package base;

import java.util.function.Supplier;

/** A value made on first use by its supplier, then kept; safe to share between threads. */
public class Lazy {
    private static final Object UNSET = new Object();

    private volatile Object value = UNSET;
    private Supplier<?> supplier;

    public Lazy(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    public Lazy(Object value) {
        this.value = value;
    }

    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = supplier.get();
                    value = result;
                    supplier = null;
                }
            }
        }
        return result;
    }
}
