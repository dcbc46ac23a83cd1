package consent;

import android.os.Handler;
import android.os.Looper;

/** Updates the consent information and answers its listeners on the main thread. */
public final class ViewUpdateTask {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
