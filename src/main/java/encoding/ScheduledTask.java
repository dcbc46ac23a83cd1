package encoding;

/** Work scheduled on a channel's executor; once cancelled, a run that starts does nothing. */
public final class ScheduledTask implements Runnable {
    private final Runnable work;
    public volatile boolean cancelled;
    public volatile boolean hasStarted;

    public ScheduledTask(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        hasStarted = true;
        work.run();
    }
}
