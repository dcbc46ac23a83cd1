package y5;

import android.os.Bundle;

/** Receives the analytics events crash reporting listens for. */
public interface EventReceiver {
    void l(Bundle event);
}
