package userdata;

import java.util.concurrent.atomic.AtomicMarkableReference;

/** The user ID attached to crash reports; the mark says it changed and waits to be written. */
public class UserIdStore {
    public final Object userId = new AtomicMarkableReference<String>(null, false);
    /** The worker that writes a changed ID into the report metadata; the application sets it. */
    public Object worker;

    /** The ID to write, or null when nothing changed since the last write; clears the mark. */
    public String takeChanged() {
        AtomicMarkableReference<String> reference = (AtomicMarkableReference<String>) userId;
        synchronized (reference) {
            if (!reference.isMarked()) {
                return null;
            }
            String value = reference.getReference();
            reference.set(value, false);
            return value;
        }
    }
}
