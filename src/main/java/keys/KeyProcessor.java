package keys;

import java.util.HashSet;
import java.util.Set;

/** Runs the work of each key the first time the key comes; later ones are dropped. */
public final class KeyProcessor {
    private static final Set<String> processed = new HashSet<>();

    private KeyProcessor() {
    }

    public static void process(TaskKey key) {
        synchronized (processed) {
            if (!processed.add(key.key)) {
                return;
            }
        }
        key.work.run();
    }
}
