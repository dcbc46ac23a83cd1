package ads;

import java.util.concurrent.Callable;

/**
 * Work handed to an executor after a task, by kind: 7 gives back whether the fetched remote
 * config was activated.
 */
public class ContinuationCallable implements Callable<Object> {
    public final Object owner;
    public final Object value;
    public final int kind;

    public ContinuationCallable(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 7:
                return Boolean.TRUE.equals(value);
            default:
                return value;
        }
    }
}
