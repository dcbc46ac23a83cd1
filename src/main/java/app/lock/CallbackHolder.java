package app.lock;

/**
 * A client and the object it reports to, handed together to a CrossProcessLock of kind 13.
 */
public final class CallbackHolder {
    public final Object value;
    public final Object extra;

    public CallbackHolder(Object value, Object extra) {
        this.value = value;
        this.extra = extra;
    }
}
