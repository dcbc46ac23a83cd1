/*
 * Wraps tw0's message dispatch so that failures reach crash reporting. a sends an optional crash
 * report and then rethrows, while handleMessage reports exceptions and swallows them.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.support.AppHelpers;

import com.google.android.gms.internal.ads.cj;
import com.google.android.gms.internal.ads.tw0;

public final class SafeHandler extends tw0 {

    public SafeHandler(Looper L) {
        super(L, 0);
    }

    @Override
    public final void a(final Message msg) {
        try {
            super.a(msg);
        } catch (final Throwable t) {
            final IntentLauncher launcher = runtime.AdsRuntime.INSTANCE.intentLauncher;
            final Context ctx = runtime.AdsRuntime.INSTANCE.crashReporter.context;
            if (ctx != null) {
                // report only when the flag can be read and is enabled
                boolean reportingEnabled;
                // A flag read that throws IllegalStateException counts as disabled. The report is
                // then skipped instead of a second exception replacing the original one.
                try {
                    reportingEnabled = ((Boolean) cj.b.n()).booleanValue();
                }
                catch (final IllegalStateException e2)
                {
                    reportingEnabled = false;
                }
                if (reportingEnabled) {
                    AppHelpers.reportCrash(ctx, t);
                }
            }
            // Rethrown after reporting, so the failure still reaches the caller.
            throw t;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
        }
        catch (final Exception ex)
        {
            // Only Exception subclasses are caught and reported under this label; Errors still
            // propagate.
            runtime.AdsRuntime.INSTANCE.crashReporter.reportException("AdMobHandler.handleMessage", ex);
        }
    }
}
