package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs work on the thread of its handler. */
public final class DetailHolder implements Executor {
    public final Handler handler;

    public DetailHolder(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
