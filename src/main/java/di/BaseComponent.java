/*
 * Holds the bindings shared by child graphs; it only stores what the constructor is given and does
 * no wiring itself.
 */
package di;

import com.google.android.gms.internal.ads.o31;

/** The parent graph: its own instance, clock, runner, executor and storage bindings. */
public class BaseComponent {
    public final o31 instanceFactory;
    public final Binding clockBinding;
    /**
     * The runner is held directly rather than through a Binding.
     */
    public final TaskRunner taskRunner;
    public final Binding executorBinding;
    public final Binding storageBinding;

    public BaseComponent(o31 instanceFactory, Binding clockBinding, TaskRunner taskRunner, Binding executorBinding,
            Binding storageBinding) {
        this.instanceFactory = instanceFactory;
        this.clockBinding = clockBinding;
        this.taskRunner = taskRunner;
        this.executorBinding = executorBinding;
        this.storageBinding = storageBinding;
    }
}
