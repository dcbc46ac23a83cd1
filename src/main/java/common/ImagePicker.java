package common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick an image from the device's gallery. With compression on, the image is scaled
 * to at most 1280 pixels a side and given as JPEG bytes to the listener.
 */
public class ImagePicker {
    public static final int REQUEST_CODE = 0x1a2;
    static final int MAX_SIDE = 1280;

    /** Told of the picked image. */
    public interface Listener {
        void onImagePicked(Uri uri, byte[] jpeg);
    }

    private final Activity activity;
    public boolean cropEnabled;
    public boolean compressEnabled;
    public Object listener;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }

    /** Takes the picker's result; false when it was not for this picker or was cancelled. */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return false;
        }
        Uri uri = data.getData();
        byte[] jpeg = null;
        if (compressEnabled) {
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                    if (scale < 1f) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                                Math.round(bitmap.getHeight() * scale), true);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    jpeg = out.toByteArray();
                }
            } catch (IOException e) {
                // The image could not be read; the listener gets no bytes, as for an undecodable image.
                jpeg = null;
            }
        }
        if (listener instanceof Listener) {
            ((Listener) listener).onImagePicked(uri, jpeg);
        }
        return true;
    }
}
