/*
 * Dialog button handler for ImageViewerActivity covering storage permission and saving. Mode 0
 * opens this app's system settings page, and mode 1 requests the write-storage permission with
 * request code 20001. Any other mode treats the chosen item as a save choice: 0 saves all images
 * and 1 saves the current one. From API level 29 up the save runs without a permission check;
 * below it, a missing permission leads to requestStoragePermission instead of saving.
 */
package jp.veltador.dallaren;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

public final class ImagePermissionDialogListener implements android.content.DialogInterface.OnClickListener {

    public final int mode;
    public final ImageViewerActivity activity;

    public ImagePermissionDialogListener(ImageViewerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A "package" scheme URI with this app's own package name points the settings screen
            // at this app.
            Uri uri =  Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        } else if (mode == 1) {
            ImageViewerActivity activity = this.activity;
            int REQUEST_CODE_STORAGE_PERMISSION = ImageViewerActivity.DEFAULT_CODE;
            activity.getClass();
            // The grant or denial comes back to the activity's permission-result handling under
            // code 20001.
            androidx.core.app.ActivityCompat.requestPermissions(
                activity,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                20001
            );
        } else {
            // The choice is stored on the activity before any check, so it is still there if the
            // permission-request path is taken.
            this.activity.pendingSaveMode = which;
            int buildVer = android.os.Build.VERSION.SDK_INT;

            if (buildVer >= 29) {
                if (which == 0) {
                    this.activity.saveAllImages();
                } else if (which == 1) {
                    this.activity.saveCurrentImage();
                }
                return;
            }
            int check = ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
            boolean hasPermission = (check == PackageManager.PERMISSION_GRANTED);
            if (hasPermission) {
                if (which == 0) {
                    this.activity.saveAllImages();
                } else if (which == 1) {
                    this.activity.saveCurrentImage();
                }
            } else {
                ImageViewerActivity.requestStoragePermission(activity);
            }
        }
    }
}
