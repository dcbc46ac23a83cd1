package app.transport;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;

/**
 * The streams of one connection, by id. limit is how many the peer lets be open at once;
 * notifyLimitChanged wakes the threads waiting on lock for it to change. The first I/O error of
 * the connection is kept in failure, drops the streams and runs the shutdown task.
 */
public class StreamTable implements FrameTransport {
    public final Executor executor;
    public final Runnable shutdownTask;
    public final Object lock = new Object();
    public final LinkedHashMap<Integer, FlowControlledStream> streams = new LinkedHashMap<>();
    public int limit;
    public IOException failure;

    public StreamTable(Executor executor, Runnable shutdownTask, int limit) {
        this.executor = executor;
        this.shutdownTask = shutdownTask;
        this.limit = limit;
    }

    @Override
    public FlowControlledStream[] getStreams() {
        synchronized (lock) {
            return streams.values().toArray(new FlowControlledStream[0]);
        }
    }

    /** Called with lock held after limit has changed. */
    public void notifyLimitChanged() {
        lock.notifyAll();
    }

    public void onIoError(IOException error) {
        synchronized (lock) {
            if (failure != null) {
                return;
            }
            failure = error;
            streams.clear();
            lock.notifyAll();
        }
        Log.w("StreamTable", "Connection failed", error);
        executor.execute(shutdownTask);
    }
}
