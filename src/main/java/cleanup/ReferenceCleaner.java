package cleanup;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Runs clean-up actions for collected objects on one daemon thread, which waits on the queue for
 * ever.
 */
public class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    private final Set<CleanableReference> live = Collections.newSetFromMap(new IdentityHashMap<>());

    public ReferenceCleaner() {
        Thread thread = new Thread(new com.android.billingclient.api.d0_2(this, 2), "ReferenceCleaner");
        thread.setDaemon(true);
        thread.start();
    }

    public CleanableReference register(Object object, Runnable action) {
        CleanableReference reference = new CleanableReference(object, queue, action);
        synchronized (live) {
            live.add(reference);
        }
        return reference;
    }

    public void clean(CleanableReference reference) {
        synchronized (live) {
            live.remove(reference);
        }
        reference.clean();
    }
}
