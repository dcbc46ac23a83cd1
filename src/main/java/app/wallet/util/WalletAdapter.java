package app.wallet.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache of the values the image loaders work out from a model and a target
 * size, so that the same model at the same size is not worked out again.
 */
public final class WalletAdapter {
    public final int maxSize;
    public final Object owner;
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(16, 0.75f, true);

    public WalletAdapter() {
        this(250);
    }

    public WalletAdapter(int maxSize) {
        this(null, maxSize);
    }

    public WalletAdapter(Object owner, int maxSize) {
        this.owner = owner;
        this.maxSize = maxSize;
    }

    public synchronized Object get(Object model, int width, int height) {
        return entries.get(key(model, width, height));
    }

    public synchronized void put(Object model, int width, int height, Object value) {
        entries.put(key(model, width, height), value);
        while (entries.size() > maxSize) {
            Map.Entry<Object, Object> eldest = entries.entrySet().iterator().next();
            entries.remove(eldest.getKey());
        }
    }

    public synchronized void clear() {
        entries.clear();
    }

    private static Object key(Object model, int width, int height) {
        return java.util.Arrays.asList(model, width, height);
    }
}
