package events;

import android.os.Handler;
import android.os.Looper;

import base.HostedComponent;

/** Ends a session when its timer runs out; the timer starts with the measurement start. */
public class SessionManager extends HostedComponent {
    public final SessionTimer sessionTimer = new SessionTimer();

    public SessionManager(MeasurementHost host) {
        super(host);
        initialized = true;
    }

    /** Counts a session's time; at the timeout it stores the time of the pause. */
    public final class SessionTimer implements Runnable {
        private Handler handler;
        public long startedAt;

        public void start() {
            startedAt = System.currentTimeMillis();
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.removeCallbacks(this);
            handler.postDelayed(this, Preferences.SESSION_TIMEOUT_MS);
        }

        @Override
        public void run() {
            ((MeasurementHost) host).prefs.getPrefs().edit().putLong("last_pause_time", startedAt).apply();
        }
    }
}
