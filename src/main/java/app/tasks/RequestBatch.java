package app.tasks;

import java.util.ArrayList;

/**
 * Requests sent together; callbacks run once all of them have finished.
 */
public final class RequestBatch {
    public final ArrayList<Object> callbacks = new ArrayList<>();
}
