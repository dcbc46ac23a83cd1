package app.util;

import app.encoding.CallOptions;
import app.encoding.Channel;
import app.stub.BaseStub;

public final class ServiceBinder extends BaseStub {
    // The int argument is not used.
    public ServiceBinder(Channel servicename, CallOptions options, int type) {
        super(servicename, options);
    }
}
