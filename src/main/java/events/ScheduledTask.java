package events;

/** Work to run once at its scheduled time; a time of 0 means it is not scheduled. */
public class ScheduledTask {
    public volatile long scheduledTime;
    private final Runnable work;

    public ScheduledTask(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }
}
