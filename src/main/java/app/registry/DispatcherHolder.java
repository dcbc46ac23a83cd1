/*
 * Holds a single Dispatcher, created at class load and shared through a static field.
 */
package app.registry;

import core.Dispatcher;

public abstract class DispatcherHolder {

    public static final Dispatcher dispatcher = new Dispatcher();

}
