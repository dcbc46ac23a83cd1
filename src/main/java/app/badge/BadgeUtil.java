package app.badge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import badge.BadgeHelper;
import jp.renrevex.apphelp.view.AHRegisterIssueActivity;

/**
 * The unread count on the app icon, and the ways into the help desk's inquiry form: the FAQ's
 * feedback button and the "contact us" links all open the form, and the help desk's footer button
 * leaves the help desk screen.
 */
public final class BadgeUtil {
    private BadgeUtil() {
    }

    public static void setBadgeCount(int count, Context context) {
        BadgeHelper.setBadgeCount(count, context);
    }

    public static void updateBadgeCount(int count, Context context) {
        BadgeHelper.setBadgeCount(count, context);
    }

    public static void updateBadge(int count, Context context) {
        BadgeHelper.setBadgeCount(count, context);
    }

    /** Opens a new inquiry to the help desk. */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, AHRegisterIssueActivity.class));
    }

    public static void launch(Activity activity) {
        open(activity);
    }

    public static void refreshBadges(Activity activity) {
        open(activity);
    }

    public static void handleClick(Activity activity) {
        activity.finish();
    }
}
