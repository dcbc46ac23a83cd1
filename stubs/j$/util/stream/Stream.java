/* Stand-in for the desugared JDK library (desugar_jdk_libs): hands on to java.util.stream. */
package j$.util.stream;

public final class Stream {
    private Stream() {
    }

    @SafeVarargs
    public static <T> java.util.stream.Stream<T> of(T... values) {
        return java.util.stream.Stream.of(values);
    }
}
