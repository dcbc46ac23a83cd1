package app.logging;

import android.util.Log;

import crashcore.ReportController;

import userdata.UserIdStore;

/**
 * The app's crash and event log: lines and caught exceptions go to the system log, the custom keys
 * to core.controller and the user id to client.session.userIdStore. One instance serves the
 * process.
 */
public final class Logger2 {
    static final String TAG = "Logger2";
    static Logger2 instance;

    public final Core core = new Core();
    public final Client client = new Client();

    /** Holds the controller of the custom keys. */
    public static final class Core {
        public final ReportController controller = new ReportController(null);
    }

    /** Holds the session that keeps the user id. */
    public static final class Client {
        public final Session session = new Session();
    }

    /** Keeps the user id. */
    public static final class Session {
        public final UserIdStore userIdStore = new UserIdStore();
    }

    public static synchronized Logger2 getInstance() {
        if (instance == null) {
            instance = new Logger2();
        }
        return instance;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public void record(Throwable throwable) {
        recordException(throwable);
    }
}
