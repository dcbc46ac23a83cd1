package app.core;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, and an executor on it, that sessions are given. */
public final class ChatListCategory {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final DetailHolder detailHolder = new DetailHolder(mainHandler);

    private ChatListCategory() {
    }
}
