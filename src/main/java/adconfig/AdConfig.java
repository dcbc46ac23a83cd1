package adconfig;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * The ads feature flags: values received from the ad server, keyed by flag; a flag with no value
 * is off.
 */
public final class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public static final AdConfig INSTANCE = instance;

    /** The flag values. */
    public static final class Flags {
        private final Map<Object, Object> values = new ConcurrentHashMap<>();

        public Object get(Object flag) {
            Object value = values.get(flag);
            return value != null ? value : Boolean.FALSE;
        }

        public void set(Object flag, Object value) {
            values.put(flag, value);
        }
    }

    public final Flags flags = new Flags();

    private AdConfig() {
    }
}
