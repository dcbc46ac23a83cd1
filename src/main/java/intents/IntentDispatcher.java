package intents;

import java.util.concurrent.Executor;

import com.google.android.gms.iid.zze;

/** Runs each intent given to a service on the service's executor. */
public class IntentDispatcher {
    public final zze service;
    private final Executor executor;

    public IntentDispatcher(zze service, Executor executor) {
        this.service = service;
        this.executor = executor;
    }

    public void dispatch(PendingIntentTask task) {
        executor.execute(new com.android.billingclient.api.x_2(this, task, 13));
    }
}
