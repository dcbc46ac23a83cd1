package app.registry;

import core.EventBus;

/**
 * Holds a single EventBus, created at class load and shared through a static field.
 */
public abstract class EventBusHolder {

    public static final EventBus eventBus = new EventBus();

}
