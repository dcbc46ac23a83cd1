package app.events2;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Objects;

/**
 * A user's consent for each kind of storage, as granted (true), denied (false) or not set (no
 * entry), and the priority of its source: a lower number is a stronger source.
 */
public final class ConsentSettings {
    public final EnumMap<ConsentType, Boolean> values = new EnumMap<>(ConsentType.class);
    public final int priority;

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage, int priority) {
        this.priority = priority;
        if (adStorage != null) {
            values.put(ConsentType.AD_STORAGE, adStorage);
        }
        if (analyticsStorage != null) {
            values.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
        }
    }

    /**
     * Reads the stored form: one character a type, in ConsentType order, '1' granted and '0'
     * denied; any other character, or none, leaves the type not set.
     */
    public static ConsentSettings fromValue(int priority, String value) {
        return new ConsentSettings(read(value, ConsentType.AD_STORAGE.ordinal()),
                read(value, ConsentType.ANALYTICS_STORAGE.ordinal()), priority);
    }

    private static Boolean read(String value, int index) {
        if (value == null || index >= value.length()) {
            return null;
        }
        char c = value.charAt(index);
        return c == '1' ? Boolean.TRUE : c == '0' ? Boolean.FALSE : null;
    }

    /** Reads "granted" or "denied" under each type's key. */
    public static ConsentSettings fromBundle(int priority, Bundle bundle) {
        return new ConsentSettings(read(bundle, ConsentType.AD_STORAGE), read(bundle, ConsentType.ANALYTICS_STORAGE), priority);
    }

    private static Boolean read(Bundle bundle, ConsentType type) {
        String value = bundle == null ? null : bundle.getString(type.key);
        return "granted".equals(value) ? Boolean.TRUE : "denied".equals(value) ? Boolean.FALSE : null;
    }

    /** A type not set counts as granted. */
    public boolean isGranted(ConsentType type) {
        Boolean value = values.get(type);
        return value == null || value;
    }

    /** Whether any of types is set otherwise than in previous (null: nothing set). */
    public boolean isChangedFrom(ConsentSettings previous, ConsentType... types) {
        for (ConsentType type : types) {
            Boolean before = previous == null ? null : previous.values.get(type);
            if (!Objects.equals(values.get(type), before)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return values + " from " + priority;
    }
}
