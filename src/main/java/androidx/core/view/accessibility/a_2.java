package androidx.core.view.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** Calls of newer Android APIs, kept apart so that older devices never load them. */
public final class a_2 {
    private a_2() {
    }

    /** Marks the start of a block that runs only from API 26; there is nothing to prepare. */
    public static void o() {
    }

    /** Registers a receiver with the export flag API 33 requires. */
    public static void t(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }
}
