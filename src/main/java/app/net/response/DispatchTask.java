/*
 * Runnable that delivers a finished network result when run. Which constructor ran sets kind: 0
 * hands a ResultHolder's result, the success flag and the listener to ResultDispatcher; 1 passes a
 * ResponseEvent and the flag to the callback holder's listener.
 */
package app.net.response;

import app.net.callback.ResponseCallbackHolder;
import app.net.callback.ResponseEvent;
import app.wallet.util.ResultDispatcher;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public DispatchTask(ResultHolder result, Object listener, boolean success) {
        this.kind = 0;
        this.payload = result;
        this.target = listener;
        this.flag = success;
    }

    public DispatchTask(ResponseCallbackHolder callback, ResponseEvent event, boolean success) {
        this.kind = 1;
        this.target = callback;
        this.payload = event;
        this.flag = success;
    }

    @Override
    public final void run() {
        // The casts rely on the pairing of kind with payload and target that each constructor
        // fixes.
        switch (kind) {
            case 0:
                ResultDispatcher.dispatch(((ResultHolder) payload).result, flag, target);
                return;
            default:
                ((ResponseCallbackHolder) target).listener.dispatch((ResponseEvent) payload, flag);
                return;
        }
    }
}
