/* Stand-in for the desugared JDK library (desugar_jdk_libs, served only as java.* classes, not
 * under the j$ names that the code calls): hands on to java.util. */
package j$.util;

import java.util.Collection;
import java.util.stream.Stream;

public final class Collection$_EL {
    private Collection$_EL() {
    }

    public static <E> Stream<E> stream(Collection<E> collection) {
        return collection.stream();
    }
}
