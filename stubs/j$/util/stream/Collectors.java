/* Stand-in for the desugared JDK library (desugar_jdk_libs): hands on to java.util.stream. */
package j$.util.stream;

import java.util.List;
import java.util.stream.Collector;

public final class Collectors {
    private Collectors() {
    }

    public static <T> Collector<T, ?, List<T>> toList() {
        return java.util.stream.Collectors.toList();
    }
}
