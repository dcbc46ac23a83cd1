package app.net.response;

/**
 * Carries one finished result to the thread that DispatchTask delivers it on.
 */
public final class ResultHolder {
    public final Object result;

    public ResultHolder(Object result) {
        this.result = result;
    }
}
