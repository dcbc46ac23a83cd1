package completion;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import remoteconfig.ConfigUpdateStream;

/**
 * Runs after a task, by kind: 5 ends a connection attempt of a config update stream, asking for
 * a retry when the attempt failed.
 */
public class ResultContinuation implements Continuation<Object, Object> {
    private final int kind;
    private final Object owner;
    private final Task<?> task;

    public ResultContinuation(int kind, Object owner, Task<?> task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public Object then(Task<Object> done) {
        switch (kind) {
            case 5: {
                ConfigUpdateStream stream = (ConfigUpdateStream) owner;
                stream.attemptFinished(task.isSuccessful());
                return null;
            }
            default:
                return task.isSuccessful() ? task.getResult() : null;
        }
    }
}
