package app.io;

import java.util.logging.Logger;

/**
 * The logger of the byte readers and writers.
 */
public final class IoLogging {
    public static final Logger logger = Logger.getLogger(IoLogging.class.getName());

    private IoLogging() {
    }
}
