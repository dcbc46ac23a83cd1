package connection;

/** The stream an attempt uses; released when the response is done or the attempt fails. */
public class Exchange {
    public final Object lock = new Object();
    public Stream stream;
    public boolean requestDone;
    public boolean responseDone;

    public Exchange(Stream stream) {
        this.stream = stream;
    }

    /** Marks the request and/or response side done; with fail, the stream is cancelled. */
    public void release(boolean requestDone, boolean responseDone, boolean fail) {
        Stream done;
        synchronized (lock) {
            this.requestDone |= requestDone;
            this.responseDone |= responseDone;
            if (!(this.requestDone && this.responseDone) && !fail) {
                return;
            }
            done = stream;
            stream = null;
        }
        if (fail && done != null) {
            done.cancel();
        }
    }
}
