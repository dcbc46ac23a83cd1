package di;

/** Makes the responses of a request graph: each one pairs the context with a new request. */
public class ResponseFactory implements Binding {
    public final Binding contextBinding;
    public final Object requestFactory;

    public ResponseFactory(Binding contextBinding, Object requestFactory) {
        this.contextBinding = contextBinding;
        this.requestFactory = requestFactory;
    }

    @Override
    public Object get() {
        Object request = requestFactory instanceof Binding ? ((Binding) requestFactory).get() : requestFactory;
        return new Object[] {contextBinding.get(), request};
    }
}
