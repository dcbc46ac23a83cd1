package dynamic;

/** Wraps an object so it can be handed on as a WrappedObject, and unwraps it again. */
public final class ObjectWrapper implements WrappedObject {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static WrappedObject wrap(Object object) {
        return new ObjectWrapper(object);
    }

    public static Object unwrap(WrappedObject wrapped) {
        if (wrapped instanceof ObjectWrapper) {
            return ((ObjectWrapper) wrapped).wrapped;
        }
        throw new IllegalArgumentException("Not an ObjectWrapper: " + wrapped);
    }
}
