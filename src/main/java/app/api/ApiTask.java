package app.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.veltador.dallaren.SplashScreenActivity;
import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;

/**
 * Runs one request off the main thread and hands its outcome to the callback on the main thread.
 * A result goes to onResult. A failure goes to onError when the server could not be reached or
 * its reply not read, and to onFatalError when the server refused the request (a RequestCallback;
 * an ErrorAwareCallback gets onError for both); then onStart, which the callbacks use to undo
 * their loading state. A callback that handles errors sets showDialog when it wants the error
 * dialog; for any other callback the dialog is shown. With showProgress, a progress dialog covers
 * the activity while the request runs.
 */
public class ApiTask {
    /** Reset once a logged-in user is found again. */
    public static long nullUserRetryCount;

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final ApiRequest2 request;
    public final CompletionCallback callback;
    public final Context context;
    public final boolean showProgress;
    /** The progress dialog, set by DialogRunnable mode 0. */
    public com.facebook.login.h_2 facebookHelper;
    /** The failure of the run, or null. */
    public volatile IxrerexException error;
    /** Set by cancel: the outcome of the run is then dropped. */
    public volatile boolean cancelled;

    public ApiTask(ApiRequest2 request, CompletionCallback callback, Context context, boolean showProgress) {
        this.request = request;
        this.callback = callback;
        this.context = context;
        this.showProgress = showProgress;
    }

    public ApiTask(ApiRequest2 request, CompletionCallback callback, Context context) {
        this(request, callback, context, false);
    }

    public final ApiTask execute(Void... params) {
        final boolean progress = showProgress && context instanceof Activity;
        if (progress) {
            runOnMain(new DialogRunnable(this, 0));
        }
        EXECUTOR.execute(() -> {
            Object result = null;
            IxrerexException failure = null;
            boolean fatal = false;
            try {
                result = request.execute();
            } catch (IxrerexException e) {
                failure = e;
                fatal = true;
            } catch (IOException | JSONException | RuntimeException e) {
                failure = new IxrerexException(e.getMessage());
            }
            error = failure;
            final Object value = result;
            final IxrerexException exception = failure;
            final boolean serverError = fatal;
            MAIN.post(() -> {
                if (progress && facebookHelper != null) {
                    new DialogRunnable(this, 1).run();
                }
                if (cancelled) {
                    return;
                }
                if (exception == null) {
                    if (callback != null) callback.onResult(value);
                } else {
                    deliverError(exception, serverError);
                }
            });
        });
        return this;
    }

    /** Drops the outcome of a run that a newer request replaces; the request itself still ends. */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    final void deliverError(IxrerexException exception, boolean serverError) {
        if (callback instanceof RequestCallback) {
            exception.showDialog = false;
            if (serverError) {
                ((RequestCallback) callback).onFatalError(exception);
            } else {
                ((RequestCallback) callback).onError(exception);
            }
        } else if (callback instanceof ErrorAwareCallback) {
            exception.showDialog = false;
            ((ErrorAwareCallback) callback).onError(exception);
        }
        if (callback != null) callback.onStart();
        if (exception.showDialog && !exception.silent && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(exception.getMessage())
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Sends the user back through the splash screen, which logs in again with the stored
     * account, when the token has expired or no user is logged in.
     */
    public static void retryLogin(Activity activity) {
        Intent intent = new Intent(activity, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
