package appset;

import android.content.Context;

/**
 * The app set ID kept in preferences ("app_set_id_storage"): the ID, when it was made and when it
 * was last used; an ID not used for 390 days is dropped.
 */
public class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static void markUsed(Context context) throws AppSetStorageException {
        if (!context.getSharedPreferences("app_set_id_storage", 0).edit()
                .putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            throw new AppSetStorageException("Failed to store app set ID last used time.");
        }
    }
}
