package androidx.media3.datasource;

import app.logging.Logger2;
import userdata.UserIdStore;

/**
 * Work for the crash log's worker thread, by mode: 3 writes a changed user ID into the metadata
 * attached to every report.
 */
public final class b implements Runnable {
    public final Object target;
    public final int mode;

    public b(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        String userId = ((UserIdStore) target).takeChanged();
        if (userId != null) {
            Logger2.getInstance().core.controller.metadata.userId = userId;
        }
    }
}
