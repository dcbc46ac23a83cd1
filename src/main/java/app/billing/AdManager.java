/*
 * Keeps one ad state object that AdsListener updates and that is created and read only on the main
 * thread. finishLater posts UiTask mode 2 for a dialog 500 ms later on the calling thread's
 * looper.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import app.dialog.AlertDialogFragment;
import app.receiver.AdHost;

public final class AdManager {
    public static AdManager instance;
    public AdHost host;
    public boolean initialized;
    public UserPrefs prefs;
    public boolean rewardPending;

    public AdManager() {
        this.initialized = false;
        this.rewardPending = false;
    }

    /**
     * Creates the shared instance lazily. Calls made off the main looper throw, so instance is
     * only read and written on the UI thread and needs no locking.
     */
    public static AdManager getInstance() {
        AdManager adManager;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (instance == null) {
                instance = new AdManager();
            }
            adManager = instance;
        } else {
            throw new RuntimeException("not UI thread");
        }
        return adManager;
    }

    public static void finishLater(AlertDialogFragment alertDialogFragment) {
        new Handler().postDelayed(new UiTask(alertDialogFragment, 2), 500L);
    }
}
