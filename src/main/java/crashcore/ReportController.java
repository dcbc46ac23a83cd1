package crashcore;

import android.content.Context;

import keyvalue.KeyValueStore;

/** The crash reporter's core: its context and the metadata attached to each report. */
public class ReportController {
    /** What is attached to every report: the custom keys and the user ID. */
    public static final class Metadata {
        public final Object customKeys = new KeyValueStore();
        public String userId;
    }

    public final Context context;
    public final Metadata metadata = new Metadata();

    public ReportController(Context context) {
        this.context = context;
    }
}
