package cleanup;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

/** A reference whose clean-up action runs once its object has been collected. */
public class CleanableReference extends PhantomReference<Object> {
    private Runnable action;

    public CleanableReference(Object referent, ReferenceQueue<Object> queue, Runnable action) {
        super(referent, queue);
        this.action = action;
    }

    public synchronized void clean() {
        Runnable run = action;
        action = null;
        if (run != null) {
            run.run();
        }
    }
}
