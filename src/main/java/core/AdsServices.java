package core;

import java.util.concurrent.atomic.AtomicReference;

/** Services shared by the ads code: the storage of the current ad settings. */
public final class AdsServices {
    public static final AdsServices instance = new AdsServices();

    /** The ad settings last received. */
    public static final class Storage {
        private final AtomicReference<Object> value = new AtomicReference<>();

        public Object current() {
            return value.get();
        }

        public void update(Object settings) {
            value.set(settings);
        }
    }

    public final Storage storage = new Storage();

    private AdsServices() {
    }
}
