package adjobs;

/** A job that runs at most once, however often it is posted. */
public class JobHolder {
    private final Runnable job;
    private boolean done;

    public JobHolder(Runnable job) {
        this.job = job;
    }

    public void execute() {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        job.run();
    }
}
