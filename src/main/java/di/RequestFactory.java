package di;

/**
 * Makes the requests of a request graph: each one holds the parent's instance, the context, the
 * clock, the graph's result and the executor. The result stays a binding, asked only when the
 * request needs it, since the result is itself made from these requests; the others are asked for
 * their object.
 */
public class RequestFactory implements Binding {
    public final TaskRunner taskRunner;
    private final Binding result;
    private final Object[] inputs;

    public RequestFactory(Object factory, Binding context, Binding clock, TaskRunner taskRunner, Binding result,
            Binding executor) {
        this.taskRunner = taskRunner;
        this.result = result;
        this.inputs = new Object[] {factory, context, clock, executor};
    }

    @Override
    public Object get() {
        Object[] request = new Object[inputs.length + 1];
        for (int i = 0; i < inputs.length; i++) {
            request[i] = inputs[i] instanceof Binding ? ((Binding) inputs[i]).get() : inputs[i];
        }
        request[inputs.length] = result;
        return request;
    }
}
