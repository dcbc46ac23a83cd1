/*
 * Reacts to dialog buttons on the mail compose screen, with the integer mode given at construction
 * choosing the action. Mode 5 drives a permission flow for the camera/gallery chooser: it launches
 * the picker, asks the system directly, or first shows a rationale dialog whose confirm button is
 * another instance of this class (mode 8, 0 or 1) that then makes the request. Mode 6 writes the
 * chosen bitmaps to cache files and uploads them, or sends at once when nothing is attached.
 * Camera requests use request code 1 and storage-only requests code 2.
 */
package jp.veltador.dallaren;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.api.ApiRequest2;
import app.api.ApiTask;
import app.api.FileUploadRequest;

public final class MailEditClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 requests camera and storage, 1 storage, 2 finishes the screen, 3 opens app settings, 4
     * buys points, 5 handles the picker choice, 6 sends, 7 dismisses, and any other value (8 is
     * used) requests camera alone.
     */
    public final int mode;
    public final MailEditActivity activity;

    public MailEditClickListener(MailEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.mode == 2) {
            this.activity.finish();
        } else if (this.mode == 1) {
            MailEditActivity activity = this.activity;
            int i = MailEditActivity.NO_TELLER_ID;
            ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    2);
        } else if (this.mode == 0) {
            MailEditActivity activity2 = this.activity;
            int i2 = MailEditActivity.NO_TELLER_ID;
            ActivityCompat.requestPermissions(activity2,
                    new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
                    1);
        } else if (this.mode == 5) {
            // which is the chosen picker item: 0 is camera and 1 is gallery; any other value only
            // clears focus. format starts as the storage text, which is what stays when only
            // storage needs a rationale.
            this.activity.messageInput.clearFocus();
            String format = "メール鑑定で画像を添付するには、ストレージへのアクセスを許可してください";
            if (which == 0) {
                // Without a camera feature only a notice is shown and no permission is requested.
                if (!this.activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    new AlertDialog.Builder(this.activity)
                            .setMessage("この端末のカメラは使用できません")
                            .setPositiveButton(android.R.string.ok, null)
                            .create()
                            .show();
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and above only CAMERA is checked; the camera path never asks for
                    // storage there.
                    boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    if (isCameraPermissionGranted) {
                        this.activity.launchCamera();
                    } else {
                        // The rationale check is true after an earlier denial; then the
                        // explanation dialog shows and its confirm button (mode 8) requests
                        // CAMERA. Otherwise the request goes straight to the system.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.CAMERA)) {
                            format = "メール鑑定で画像を添付するには、カメラへのアクセスを許可してください";
                        } else {
                            format = null;
                        }
                        if (format != null) {
                            new AlertDialog.Builder(this.activity)
                                    .setMessage(format)
                                    .setPositiveButton(
                                            "設定",
                                            new MailEditClickListener(this.activity, 8)
                                    )
                                    .setNegativeButton("設定しない", null)
                                    .create()
                                    .show();
                        } else {
                            ActivityCompat.requestPermissions(
                                    this.activity,
                                    new String[]{"android.permission.CAMERA"},
                                    1);
                        }
                    }
                } else {
                    boolean isCameraPermissionGranted2 = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    boolean isStoragePermissionGranted = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (isCameraPermissionGranted2 && isStoragePermissionGranted) {
                        this.activity.launchCamera();
                    } else {
                        // Message choice: both rationales true gives the camera-and-storage text,
                        // camera only gives the camera text, storage only keeps the initial
                        // storage text, and neither sets null so both permissions are requested
                        // directly. Confirming any of these dialogs (mode 0) requests both.
                        boolean shouldShowCameraRationale = ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.CAMERA);
                        boolean shouldShowStorageRationale = ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (shouldShowCameraRationale && shouldShowStorageRationale) {
                            format = "メール鑑定で画像を添付するには、カメラとストレージへのアクセスを許可してください";
                        } else if (shouldShowCameraRationale) {
                            format = "メール鑑定で画像を添付するには、カメラへのアクセスを許可してください";
                        } else if (!shouldShowStorageRationale) {
                            format = null;
                        }
                        if (format != null) {
                            new AlertDialog.Builder(this.activity)
                                    .setMessage(format)
                                    .setPositiveButton(
                                            "設定",
                                            new MailEditClickListener(this.activity, 0)
                                    )
                                    .setNegativeButton("設定しない", null)
                                    .create()
                                    .show();
                        } else {
                            ActivityCompat.requestPermissions(
                                    this.activity,
                                    new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
                                    1);
                        }
                    }
                }
            } else if (which == 1) {
                // On API 33 and above the gallery opens with no storage check; below it
                // WRITE_EXTERNAL_STORAGE must be granted, otherwise a rationale dialog (confirm is
                // mode 1) or a direct request with code 2 follows.
                if (Build.VERSION.SDK_INT >= 33) {
                    this.activity.launchGallery();
                } else {
                    boolean isStoragePermissionGranted2 = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (isStoragePermissionGranted2) {
                        this.activity.launchGallery();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        new AlertDialog.Builder(this.activity)
                                .setMessage("メール鑑定で画像を添付するには、ストレージへのアクセスを許可してください")
                                .setPositiveButton(
                                        "設定",
                                        new MailEditClickListener(this.activity, 1)
                                )
                                .setNegativeButton("許可しない", null)
                                .create()
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(
                                this.activity,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                2);
                    }
                }
            }
        } else if (this.mode == 4) {
            // Mode 4 is the OK of the point shortage notice: it opens the point purchase.
            this.activity.startPurchase();
        } else if (this.mode == 3) {
            // Opens this package's system details page so the user can grant permissions that can
            // no longer be requested in-app.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
            this.activity.startActivity(intent);
        } else if (this.mode == 7) {
            // Only closes the dialog; the screen stays as it is.
            dialog.dismiss();
        } else if (this.mode == 6) {
            // With no attached images the mail is sent directly; otherwise sending is left to the
            // upload's MultiCallbackHandler.
            if (this.activity.bitmaps.size() == 0) {
                MailEditActivity.sendMail(this.activity);
            } else {
                ArrayList<Bitmap> arrayList = this.activity.bitmaps;
                // More than 4 images throws instead of trimming the list, so callers must keep the
                // count at 4 or fewer.
                if (arrayList.size() > 4) {
                    throw new RuntimeException("Only select up to 4 images");
                }

                arrayList.size();
                for (int i = 0; i < arrayList.size(); i++) {
                    Integer.toHexString(System.identityHashCode(arrayList.get(i)));
                }

                int i2 = 0;
                ArrayList<String> arrayList2 = new ArrayList<>();
                for (Bitmap next2 : arrayList) {
                    int i3 = i2 + 1;
                    if (i3 > 4) {
                        throw new RuntimeException("Only cache up to 4 images");
                    }

                    // Files are numbered from 1, so the second bitmap goes to <external cache
                    // dir>/cached_upload_image2.png; fixed names mean each send overwrites the
                    // previous files.
                    String filePath = new StringBuffer()
                            .append(this.activity.getExternalCacheDir())
                            .append("/cached_upload_image")
                            .append(i3)
                            .append(".png")
                            .toString();
                    arrayList2.add(filePath);
                    File file = new File(filePath);

                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // PNG is lossless, so the quality value 95 does not change the output.
                        next2.compress(Bitmap.CompressFormat.PNG, 95, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        i2 = i3;
                    } catch (IOException e) {
                        // Any write failure shows the save-failed notice and aborts the whole
                        // send: nothing is uploaded, and files already written stay in the cache.
                        e.printStackTrace();
                        new AlertDialog.Builder(this.activity)
                                .setMessage("画像の保存に失敗しました")
                                .setPositiveButton(android.R.string.ok, null)
                                .create()
                                .show();
                        return;
                    }
                }
                // The paths, in bitmap order, go to the upload request; the handler is given this
                // listener and code 15.
                MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(this, 15);
                new ApiTask((ApiRequest2) new FileUploadRequest(arrayList2), multiCallbackHandler, this.activity, true).execute(new Void[0]);
            }
        } else {
            // Reached by mode 8 from the API 33 camera rationale dialog, and by any unlisted mode.
            MailEditActivity activity5 = this.activity;
            int i6 = MailEditActivity.NO_TELLER_ID;
            ActivityCompat.requestPermissions(activity5,
                    new String[]{"android.permission.CAMERA"},
                    1);
        }
    }
}
