/*
 * Handles the back and save buttons of the image viewer, with the action code choosing which.
 * Saving when exactly one image is held sets pendingSaveMode to 1. It then saves at once or first
 * asks for storage permission, depending on the Android version. With any other number of images,
 * a chooser lets the user save all of them or only the current one, handled by an
 * ImagePermissionDialogListener with code 2.
 */
package jp.veltador.dallaren;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class ImageSaveClickListener implements View.OnClickListener {

    public final ImageViewerActivity activity;

    public final int action;

    public ImageSaveClickListener(ImageViewerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // 戻る
            case 0:
                activity.finish();
                break;
            // 写真を保存
            default:
                if (activity.savedBitmaps.size() == 1) {
                    // pendingSaveMode is set before either path, so it is already in place if
                    // saving has to wait for the permission result.
                    activity.pendingSaveMode = 1;

                    // Android 10以降は権限チェック不要になったため
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        boolean fromPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        if (fromPermission) {
                            activity.saveCurrentImage();
                        } else {
                            ImageViewerActivity.requestStoragePermission(activity);
                        }
                    } else {
                        activity.saveCurrentImage();
                    }
                } else {
                    // NOTE 保存方法を選ぶダイアログを出し、写真の数を明示する
                    ArrayList target = activity.savedBitmaps;
                    String str = "";
                    // With three images str is "3", so the first item is the count followed by the
                    // save-all label. An empty list leaves the count prefix blank.
                    if (target.size() > 0) {
                        str = target.size() + "";
                    }
                    String[] items = new String[]{
                            str + "枚の写真全てを保存",
                            "この写真のみを保存"
                    };
                    ImagePermissionDialogListener listener = new ImagePermissionDialogListener(activity, 2);
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setItems(items, listener)
                            .setCancelable(true)
                            .show();
                }

                break;
        }
    }
}
