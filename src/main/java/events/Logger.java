package events;

import android.util.Log;

import app.events2.LogChannel;

/** The measurement log, one channel a level; a message may name the values it is about. */
public class Logger {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warn = new LogChannel(Log.WARN);
    public final LogChannel warning = warn;
    public final LogChannel notice = new LogChannel(Log.INFO);
    public final LogChannel info = notice;
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
}
