/*
 * Builds the alert dialog for a Play services availability code like those
 * PlayServicesUtil.checkAvailability returns. The code picks both the message and the positive
 * button: codes 1 and 2 open the store page of the Play services package, code 3 opens that
 * package's app settings screen, and any other code gets a plain OK button. Both actions start the
 * screen for a result with the caller's request code, so the caller's activity learns when the
 * user comes back.
 */
package v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The dialog that tells the user what is wrong with Play services and offers the store page. */
public final class PlayServicesDialogs {
    public static final PlayServicesDialogs instance = new PlayServicesDialogs();

    private PlayServicesDialogs() {
    }

    /**
     * Codes 1, 2, 3 and 18 have their own text; any other code, 0 and 9 included, gets the general
     * message.
     */
    static String message(int code) {
        switch (code) {
            case 1:
                return "This app needs Google Play services, which is missing from your device.";
            case 2:
                return "This app needs a newer version of Google Play services.";
            case 3:
                return "This app needs Google Play services, which is turned off.";
            case 18:
                return "Google Play services is being updated.";
            default:
                return "Google Play services can't be used on your device.";
        }
    }

    public AlertDialog createErrorDialog(int code, int requestCode, Activity activity, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message(code));
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        // Only a missing (1) or outdated (2) package can be fixed from the store; the button reads
        // "Get" for 1 and "Update" for 2.
        if (code == 1 || code == 2) {
            builder.setPositiveButton(code == 1 ? "Get" : "Update", (dialog, which) -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PlayServicesUtil.PACKAGE));
                try {
                    activity.startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException e) {
                    // No app handles the market: link, so the dialog just closes rather than let
                    // the exception escape the click.
                    dialog.dismiss();
                }
            });
        } else if (code == 3) {
            builder.setPositiveButton("Enable", (dialog, which) -> {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", PlayServicesUtil.PACKAGE, null));
                try {
                    activity.startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException e) {
                    dialog.dismiss();
                }
            });
        } else {
            // A null listener means OK only dismisses the dialog.
            builder.setPositiveButton(android.R.string.ok, null);
        }
        // The dialog is created but not shown; the caller must show it.
        return builder.create();
    }
}
