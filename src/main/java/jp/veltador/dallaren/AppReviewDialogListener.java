/*
 * Handles the buttons of the app-review prompt shown by a PostReviewActivity. One instance is
 * built per button, and its action code picks the behaviour. Declining stores the installed
 * version name through the app's UserPrefs and closes the activity, and postponing only closes it.
 * Code 2 only dismisses the dialog, and any other code opens the store page for a result.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.billing.UserPrefs;

public final class AppReviewDialogListener implements DialogInterface.OnClickListener {

    // このDiaogを作ったActivity
    public final PostReviewActivity activity;

    public final int action;

    public AppReviewDialogListener(PostReviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Codes 0 and 1 also finish the activity, so the review screen is left. Code 2 keeps the
        // screen open.
        switch (action) {
            // いいえ
            case 1:
                com.bumptech.glide.e_2.x("RequestAppReviewNo");
                UserPrefs appModule = IxrerexApp.instance.appModule;
                PackageManager packageManager = activity.getPackageManager();
                String versionName;
                // If the lookup of its own package fails, the version name falls back to empty, so
                // markReviewed still runs.
                try {
                    versionName = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionName = "";
                }
                appModule.markReviewed(versionName);

                dialog.dismiss();
                activity.finish();
                break;
            // あとで
            case 0:
                com.bumptech.glide.e_2.x("RequestAppReviewLater");
                dialog.dismiss();

                activity.finish();
                break;
            case 2:
                dialog.dismiss();
                break;
            // はい
            default:
                com.bumptech.glide.e_2.x("RequestAppReviewYes");
                dialog.dismiss();

                // The activity is not finished here. The store's return arrives in the activity's
                // onActivityResult under request code 1000.
                activity.startActivityForResult(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.veltador.dallaren")),
                        1000
                );
                break;
        }
    }
}
