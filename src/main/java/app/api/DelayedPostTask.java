/*
 * Timer task that, when fired, posts a runnable built from itself to a Handler, so the work runs
 * on that handler's thread rather than on the timer thread.
 */
package app.api;

import android.os.Handler;

import java.util.TimerTask;

import app.dialog.BonusDialog;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

public final class DelayedPostTask extends TimerTask {

    public final Handler handler;
    public final BonusDialog callback;
    public final long deadline;
    public final String label;

    public DelayedPostTask(Handler handler, BonusDialog callback, FortuneTeller teller, int delaySeconds, String label) {
        this.handler = handler;
        this.callback = callback;
        String messageNeed400Pt = TellerActions.messageNeed400Pt;
        // The deadline is in epoch seconds: 1,700,500 ms now plus a 30 s delay gives 1700 + 30 =
        // 1730.
        this.deadline = (System.currentTimeMillis() / 1000L) + delaySeconds;
        this.label = label;
    }

    @Override
    public final void run() {
        com.android.billingclient.api.d0_2 taskRunner = new com.android.billingclient.api.d0_2(this, 24);
        handler.post(taskRunner);
    }
}
