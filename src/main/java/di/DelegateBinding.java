package di;

/** A binding set after it is made, so that two bindings may need each other. */
public final class DelegateBinding implements Binding {
    public Binding delegate;

    @Override
    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
