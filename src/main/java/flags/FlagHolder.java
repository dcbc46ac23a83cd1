package flags;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the protected-audience feature was switched on. */
public final class FlagHolder {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private FlagHolder() {
    }
}
