package intents;

import android.content.BroadcastReceiver;
import android.content.Intent;

/** An intent being handled in the background; finish ends the broadcast that delivered it. */
public class PendingIntentTask {
    public final Intent intent;
    private final BroadcastReceiver.PendingResult pendingResult;
    private boolean finished;

    public PendingIntentTask(Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        this.intent = intent;
        this.pendingResult = pendingResult;
    }

    public synchronized void finish() {
        if (!finished) {
            finished = true;
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }
}
