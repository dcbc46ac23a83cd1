/* Stand-in for the desugared JDK library (desugar_jdk_libs): hands on to java.util.Comparator. */
package j$.util;

import java.util.Comparator;
import java.util.function.Function;

public final class Comparator$_CC {
    private Comparator$_CC() {
    }

    public static <T, U extends Comparable<? super U>> Comparator<T> comparing(Function<? super T, ? extends U> key) {
        return Comparator.comparing(key);
    }
}
