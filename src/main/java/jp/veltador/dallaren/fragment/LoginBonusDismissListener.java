/*
 * When the login bonus dialog closes, either starts an in-app review request or asks the host
 * TopPagerFragment to fetch user news. On login day 5 with bonus history, it builds a Play Core
 * review manager and sends the review-flow request through the service connection's handler. It
 * then attaches a completion listener to the resulting Task. Every other case fetches news.
 */
package jp.veltador.dallaren.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.w00;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;

import jp.veltador.dallaren.couchdb.model.LoginBonus;
import logging.TagLogger;
import service.ReviewFlowRequest;
import service.ServiceConnectionManager;
import service.ServiceRequestRunnable;

public final class LoginBonusDismissListener implements DialogInterface.OnDismissListener {
    public final w00 host;
    public final LoginBonus bonus;

    public LoginBonusDismissListener(w00 host, LoginBonus bonus) {
        this.host = host;
        this.bonus = bonus;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LoginBonus loginBonus = bonus;
        int loginDay = loginBonus.getLoginDay();
        w00 host = this.host;
        // The review and the news fetch exclude each other: on day five with history, no news is
        // fetched here.
        if (loginDay == 5 && loginBonus.hasHistory()) {
            // ask for an in-app review on the fifth login day
            Fragment fragment = (TopPagerFragment) host.c;
            // Nothing happens when the fragment is detached from its activity.
            if (fragment.getActivity() != null) {
                Context activity = fragment.getActivity();
                Context applicationContext = activity.getApplicationContext();
                // Prefers the application context and falls back to the activity when it is null.
                Context context = applicationContext != null ? applicationContext : activity;
                com.google.android.play.core.review.b reviewManager =
                        new com.google.android.play.core.review.b(new com.google.android.play.core.review.d(context));
                Object[] logArgs = new Object[1];
                com.google.android.play.core.review.d reviewService = reviewManager.a;
                logArgs[0] = reviewService.b;
                TagLogger logger = com.google.android.play.core.review.d.c;
                logger.info("requestInAppReview (%s)", logArgs);
                ServiceConnectionManager connection = reviewService.a;
                Task task;
                // With no connection the task fails at once with ReviewException; the error is
                // logged only if the PlayCore tag is loggable at level 6, which is Log.ERROR.
                if (connection == null) {
                    Object[] noArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore",
                                TagLogger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
                    }
                    task = Tasks.forException(new ReviewException());
                } else {
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    ReviewFlowRequest request = new ReviewFlowRequest(reviewService, source, source);
                    ServiceRequestRunnable runnable = new ServiceRequestRunnable(connection, source, source, request);
                    // The runnable is posted to the connection's handler, and the task returned
                    // below comes from source.
                    connection.getHandler().post(runnable);
                    task = source.getTask();
                }
                // The listener receives the fragment and the review manager, and it is attached on
                // both the failed path and the posted path.
                task.addOnCompleteListener(new com.google.firebase.messaging.i_2(fragment, reviewManager, 1));
            }
        } else {
            TopPagerFragment fragment = (TopPagerFragment) host.c;
            fragment.fetchUserNews();
        }
    }
}
