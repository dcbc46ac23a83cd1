/*
 * Static logging front end that writes to android.util.Log under the tag "Ads" at every level from
 * verbose to error. Each method first asks isLoggable for its level, so warnings and errors are
 * always written while lower levels depend on the platform's per-tag setting; verbose also needs
 * isVerboseEnabled. Single-argument calls longer than 4000 characters are written as several
 * entries through splitter, and logException adds the caller's line number through
 * appendCallerLine.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.internal.ads.gv0;
import com.google.android.gms.internal.ads.gy0;
import com.google.android.gms.internal.ads.pg0;
import com.google.android.gms.internal.ads.xi;

public abstract class AdsLog
{
    /**
     * Splits messages longer than 4000 characters into several log entries.
     */
    public static final gv0 splitter = new gv0(new pg0());

    /**
     * Levels at or above Log.WARN pass without asking the platform, so warn and error output can't
     * be silenced by tag settings. For example, DEBUG (3) is below WARN (5), so it is logged only
     * when Log.isLoggable("Ads", DEBUG) is true.
     */
    public static boolean isLoggable(int level)
    {
        return level >= Log.WARN || Log.isLoggable("Ads", level);
    }

    public static String appendCallerLine(String message)
    {
        final StringBuilder debugLine = new StringBuilder();
        final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		if (stack.length >= 4) {
			final StackTraceElement prevElement = stack[3];
			debugLine.append(message).append(" @").append(prevElement.getLineNumber());

		}
        else
        {
            debugLine.append(message);
        }
        return debugLine.toString();
    }

    public static void debug(String message)
    {
        if (!isLoggable(Log.DEBUG)) return;
        // A message over 4000 characters is written as several entries: the first under "Ads" and
        // each later one under "Ads-cont", which marks them as continuations rather than new
        // messages.
        if (message.length() > 4000) {
            boolean first = true;
            for (final String entry: (Iterable<String>) new gy0(splitter, message)) {
                if (first) {
                    Log.d("Ads", entry);
                    first = false;
                }
                else Log.d("Ads-cont", entry);
            }
            return;
        }
        Log.d("Ads", message);
    }

    public static void debug(String message, final Throwable tr)
    {
        if (!isLoggable(Log.DEBUG)) return;
        Log.d("Ads", message,tr);
    }

    public static void info(String msg)
    {
        if (!isLoggable(Log.INFO)) return;
        if (msg != null && msg.length() > 4000) {
            boolean first = true;
            for (final String entry: (Iterable<String>) new gy0(splitter, msg)) {
                if (first) {
                    Log.i("Ads", entry);
                    first = false;
                }
                else Log.i("Ads-cont", entry);
            }
        } else {
            Log.i("Ads", msg);
        }
    }

    public static void warn(String msg)
    {
        if (!isLoggable(Log.WARN)) return;
        if (msg != null && msg.length() > 4000) {
            boolean first = true;
            for (final String entry: (Iterable<String>) new gy0(splitter, msg)) {
                if (first) {
                    Log.w("Ads", entry);
                    first = false;
                }
                else Log.w("Ads-cont", entry);
            }
        } else {
            Log.w("Ads", msg);
        }
    }

    public static void warn(String message, final Throwable tr)
    {
        if (!isLoggable(Log.WARN)) return;
        Log.w("Ads", message, tr);
    }

    public static void error(String msg)
    {
        if (!isLoggable(Log.ERROR)) return;
        if (msg != null && msg.length() > 4000) {
            boolean first = true;
            for (final String entry: (Iterable<String>) new gy0(splitter, msg)) {
                if (first) {
                    Log.e("Ads", entry);
                    first = false;
                }
                else Log.e("Ads-cont", entry);
            }
        } else {
            Log.e("Ads", msg);
        }
    }

    public static void error(String message, final Throwable tr)
    {
        if (!isLoggable(Log.ERROR)) return;
        Log.e("Ads", message,tr);
    }

    public static void logException(String engine, Exception ex)
    {
        // The message is only the engine label with the caller's line number added. When ex is
        // non-null it is attached as the throwable; otherwise a plain warning is written.
        if (!isLoggable(Log.WARN)) return;
        if (ex != null)
            AdsLog.warn(AdsLog.appendCallerLine(engine), ex);
        else
            AdsLog.warn(AdsLog.appendCallerLine(engine));
    }

    public static void verbose(String msg)
    {
        if (!isVerboseEnabled()) return;
        if (msg != null && msg.length() > 4000) {
            boolean first = true;
            for (final String entry: (Iterable<String>) new gy0(splitter, msg)) {
                if (first) {
                    Log.v("Ads", entry);
                    first = false;
                }
                else Log.v("Ads-cont", entry);
            }
        } else {
            Log.v("Ads", msg);
        }
    }

    /**
     * True only when VERBOSE passes isLoggable and the Boolean read from xi.a.n() is true. Both
     * verbose overloads return early otherwise.
     */
    public static boolean isVerboseEnabled()
    {
        if (!isLoggable(Log.VERBOSE)) return false;
        //noinspection RedundantIfStatement
        if (!(Boolean)xi.a.n()) return false;
        return true;
    }

    public static void verbose(String s, Throwable nep)
    {
        if (!isVerboseEnabled()) return;
        Log.v("Ads", s,nep);
    }
}
