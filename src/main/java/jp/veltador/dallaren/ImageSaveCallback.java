/*
 * Receives a loaded image as a Bitmap and handles it according to mode. Mode 0 appends the bitmap
 * to the activity's savedBitmaps list. Any other mode saves it through saveBitmapToGallery and
 * shows a short toast that reports success or failure. A failed load is ignored.
 */
package jp.veltador.dallaren;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import image.ImageTarget;

public final class ImageSaveCallback extends ImageTarget {

    public final int mode;
    public final ImageViewerActivity activity;
    public ImageSaveCallback(ImageViewerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {}

    @Override
    public void onResult(Object result) {
        Bitmap bitmap;
        switch (this.mode) {
            case 0:
                // The result must be a Bitmap; both branches cast it the same way before
                // handleBitmap branches on mode again.
                bitmap = (Bitmap) result;
                handleBitmap(bitmap);
                break;
            default:
                bitmap = (Bitmap) result;
                handleBitmap(bitmap);
                break;
        }
    }

    public void handleBitmap(Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                activity.savedBitmaps.add(bitmap);
                break;
            default:
                // The boolean from saveBitmapToGallery picks which of the two toast messages is
                // shown.
                boolean isSuccess = ImageViewerActivity.saveBitmapToGallery(activity, bitmap);
                if (isSuccess) {
                    Toast.makeText(activity, "写真の保存が完了しました。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "写真の保存に失敗しました。", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
