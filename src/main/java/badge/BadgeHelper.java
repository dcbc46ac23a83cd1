package badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the count on the app icon's badge by the launcher broadcast that most launchers with
 * badges take; a count of 0 clears it.
 */
public final class BadgeHelper {
    private BadgeHelper() {
    }

    public static boolean setBadgeCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return false;
        }
        ComponentName component = launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        return true;
    }
}
