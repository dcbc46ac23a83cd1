package app.schedule;

import android.app.Activity;

import java.util.TimerTask;

import jp.veltador.dallaren.NewUserTutorialRunnable;

/**
 * A timer tick of a chat screen: each run hands the screen's refresh (step 11 of
 * NewUserTutorialRunnable) to its UI thread, which fetches the latest messages.
 */
public class RepeatHistoryTask extends TimerTask {
    public final Activity target;

    public RepeatHistoryTask(Activity target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.runOnUiThread(new NewUserTutorialRunnable(this, 11));
    }
}
