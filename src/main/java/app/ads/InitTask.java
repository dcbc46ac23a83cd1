/*
 * Runnable that passes a client's context and two ids to the runtime's packageChecker. If the
 * check passes, it hands a ButtonClickListener to the executor: kind 1 for mode 0, kind 5 for any
 * other mode. If the check fails, it calls onCheckFailed with the same arguments instead.
 */
package app.ads;

import com.google.android.gms.internal.ads.b31;
import com.google.android.gms.internal.ads.cu;

public final class InitTask implements Runnable {
    public final ReceiptCallback client;
    public final b31 executor;
    public final int mode;

    public InitTask(final ReceiptCallback client, final cu executor, final int mode) {
        this.mode = mode;
        this.client = client;
        this.executor = executor;
    }

    @Override
    public final void run() {
        final ReceiptCallback client = this.client;
        // The executor arrives as cu, is stored as b31 and is cast back to cu before it runs the
        // listener.
        final b31 executor = this.executor;
        switch (this.mode) {
            case 0:
                // Throws NullPointerException here when client is null, before any check runs.
                client.getClass();
                if (!runtime.AdsRuntime.INSTANCE.packageChecker.check(client.context, client.primaryId, client.secondaryId)) {
                    runtime.AdsRuntime.INSTANCE.packageChecker.onCheckFailed(client.context, client.primaryId, client.secondaryId);
                }
                else {
                    ((cu) executor).execute(new ButtonClickListener(client, 1));
                }
                return;
            default:
                client.getClass();
                if (!runtime.AdsRuntime.INSTANCE.packageChecker.check(client.context, client.primaryId, client.secondaryId)) {
                    runtime.AdsRuntime.INSTANCE.packageChecker.onCheckFailed(client.context, client.primaryId, client.secondaryId);
                }
                else {
                    ((cu) executor).execute(new ButtonClickListener(client, 5));
                }
        }
    }
}
