package app.registry;

import core.Logger;

/**
 * Holds a single Logger, created at class load and shared through a static field.
 */
public abstract class LoggerHolder {

    public static final Logger logger = new Logger();

}
