/*
 * Timer task that hands a NewUserTutorialRunnable to the TelephoneProcessActivity according to its
 * phase: phase 0 posts mode 16 to the activity's handler, phase 1 runs mode 17 on the UI thread,
 * and any other phase runs mode 18 there.
 */
package jp.veltador.dallaren;

import java.util.TimerTask;

/** TelephoneProcessActivity 向けの処理をハンドラまたは UI スレッドで実行する TimerTask。 */
public final class TelephoneTimerTask extends TimerTask {
    public final TelephoneProcessActivity activity;
    public int phase;

    public TelephoneTimerTask(TelephoneProcessActivity activity) {
        // Defaults to phase 1, the UI-thread branch with mode 17.
        this(activity, 1);
    }

    public TelephoneTimerTask(TelephoneProcessActivity activity, int phase) {
        this.phase = phase;
        this.activity = activity;
    }

    /**
     * The marker is never read; this constructor only selects phase 2.
     */
    public TelephoneTimerTask(TelephoneProcessActivity activity, Object marker) {
        this(activity, 2);
    }

    @Override
    public void run() {
        switch (phase) {
            case 0:
                TelephoneProcessActivity act = activity;
                act.handler.post(new NewUserTutorialRunnable(this, 16));
                break;
            case 1:
                activity.runOnUiThread(new NewUserTutorialRunnable(this, 17));
                break;
            default:
                activity.runOnUiThread(new NewUserTutorialRunnable(this, 18));
                break;
        }
    }
}
