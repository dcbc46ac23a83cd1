package app.detect;

import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the text fields found on the screens the event parts look at, without holding the
 * screens alive.
 */
public final class ActivityDetector {
    public final List<WeakReference<EditText>> fields = new ArrayList<>();

    public synchronized void handleView(EditText view) {
        fields.add(new WeakReference<>(view));
    }
}
