/* Stand-in for the desugared JDK library (desugar_jdk_libs): hands on to java.util.TimeZone. */
package j$.util;

import java.util.TimeZone;

public final class DesugarTimeZone {
    private DesugarTimeZone() {
    }

    public static TimeZone getTimeZone(String id) {
        return TimeZone.getTimeZone(id);
    }
}
