/* Stand-in for the desugared JDK library (desugar_jdk_libs): hands on to java.util.Collections. */
package j$.util;

import java.util.Collections;
import java.util.Map;

public final class DesugarCollections {
    private DesugarCollections() {
    }

    public static <K, V> Map<K, V> synchronizedMap(Map<K, V> map) {
        return Collections.synchronizedMap(map);
    }
}
