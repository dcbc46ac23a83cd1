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

import jp.veltador.dallaren.MaintenanceActivity;
import jp.veltador.dallaren.SplashScreenActivity;
import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;

/**
 * Runs one request off the main thread and hands its outcome to the callback on the main thread.
 * A result goes to onResult. A failure goes to onError when the server could not be reached or
 * its reply not read, and to onFatalError when the server refused the request (a RequestCallback);
 * then onStart, which the callbacks use to undo their loading state. The three-argument form, used
 * by the forms whose fields the server checks, hands an ErrorAwareCallback any failure by onError
 * alone, which shows the fields' messages. A callback that handles errors sets showDialog when it
 * wants the error dialog; for any other callback the dialog is shown. With showProgress, a
 * progress dialog covers the activity while the request runs. An answer that the API is under
 * maintenance replaces the screen with the maintenance notice.
 */
public class ApiTask {
    /** Reset once a logged-in user is found again. */
    public static long nullUserRetryCount;
    /** The error code of the API's answer while it is under maintenance; its message is the time. */
    public static final long MAINTENANCE_ERROR_CODE = 50300L;

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final ApiRequest2 request;
    public final CompletionCallback callback;
    /** The callback of the three-argument form, or null. */
    public final ErrorAwareCallback errorCallback;
    public final Context context;
    public final boolean showProgress;
    /** The progress dialog, set by DialogRunnable mode 0. */
    public com.facebook.login.h_2 facebookHelper;
    /** The failure of the run, or null. */
    public volatile IxrerexException error;
    /** Set by cancel: the outcome of the run is then dropped. */
    public volatile boolean cancelled;

    public ApiTask(ApiRequest2 request, CompletionCallback callback, Context context, boolean showProgress) {
        this(request, callback, null, context, showProgress);
    }

    public ApiTask(ApiRequest2 request, ErrorAwareCallback callback, Context context) {
        this(request, null, callback, context, false);
    }

    private ApiTask(ApiRequest2 request, CompletionCallback callback, ErrorAwareCallback errorCallback, Context context, boolean showProgress) {
        this.request = request;
        this.callback = callback;
        this.errorCallback = errorCallback;
        this.context = context;
        this.showProgress = showProgress;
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
                    if (errorCallback != null) errorCallback.onResult(value);
                    else if (callback != null) callback.onResult(value);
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
        if (exception.errorCode == MAINTENANCE_ERROR_CODE && context instanceof Activity) {
            // The first such answer replaces the screen; the others of the same screen are dropped.
            if (!((Activity) context).isFinishing()) {
                openMaintenance((Activity) context, exception.getMessage());
            }
            return;
        }
        if (errorCallback != null) {
            exception.showDialog = false;
            errorCallback.onError(exception);
        } else if (callback instanceof RequestCallback) {
            exception.showDialog = false;
            if (serverError) {
                ((RequestCallback) callback).onFatalError(exception);
            } else {
                ((RequestCallback) callback).onError(exception);
            }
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

    /** Shows the maintenance notice with its scheduled time in place of the app's screens. */
    private static void openMaintenance(Activity activity, String scheduledTime) {
        Intent intent = new Intent(activity, MaintenanceActivity.class);
        intent.putExtra("EXTRA_SCHEDULE_MAINTENANCE_TIME", scheduledTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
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
