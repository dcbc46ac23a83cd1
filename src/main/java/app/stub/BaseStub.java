package app.stub;

import app.encoding.CallOptions;
import app.encoding.Channel;

/**
 * Base of the generated service stubs: a stub makes its calls on one channel with one set of
 * call options.
 */
public abstract class BaseStub {
    public final Channel channel;
    public final CallOptions callOptions;

    protected BaseStub(Channel channel, CallOptions callOptions) {
        if (channel == null) {
            throw new NullPointerException("channel");
        }
        if (callOptions == null) {
            throw new NullPointerException("callOptions");
        }
        this.channel = channel;
        this.callOptions = callOptions;
    }
}
