package initializer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * Makes the shared formats, by kind: 2 the server's date-time, 3 the date shown to users, 4 point
 * amounts, 5 the server's date.
 */
public final class Initializer implements Supplier<Object> {
    private final int kind;

    public Initializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN);
            case 3:
                return new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
            case 4:
                return new DecimalFormat("#,###");
            default:
                return new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
        }
    }
}
