package app.ads;

import android.content.Context;
import android.os.Bundle;

/**
 * One start of the ad signals program: the program it is for, the context it runs in, its options,
 * and where a failed start is reported.
 */
public final class AdSession {
    /** What the session starts. */
    public static final class Params {
        public final String name;

        public Params(String name) {
            this.name = name;
        }
    }

    /** Takes a failed start: its event code, how long the attempt took, and the error. */
    public interface Reporter {
        void report(int code, long durationMillis, Exception error);
    }

    public final Params params;
    public final Context context;
    public final Bundle options;
    public final Reporter reporter;

    public AdSession(Params params, Context context, Bundle options, Reporter reporter) {
        this.params = params;
        this.context = context;
        this.options = options;
        this.reporter = reporter;
    }
}
