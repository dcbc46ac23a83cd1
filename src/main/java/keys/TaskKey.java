package keys;

/** A piece of work named by a key, so that the same key is processed once. */
public class TaskKey {
    public final String key;
    public final Runnable work;

    public TaskKey(String key, Runnable work) {
        this.key = key;
        this.work = work;
    }
}
