package jp.veltador.dallaren;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.chat.ui.ImagePagerAdapter;
import image.ImageTarget;

/**
 * Full-screen viewer for the images attached to a chat message. Extras: "EXTRA_IMAGE_URLS" (the
 * image URLs) and "EXTRA_SELECTED_IMAGE" (the page shown first). The images can be saved to the
 * gallery, all of them or the one shown; before Android 10 this asks for storage permission.
 */
public class ImageViewerActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    /** Request code of the storage permission prompt. */
    public static final int REQUEST_STORAGE_PERMISSION = 20001;

    /** Downloads run one at a time, so savedBitmaps keeps the order of the URLs. */
    public static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    public ArrayList<String> imageUrls = new ArrayList<>();
    public final ArrayList<Bitmap> savedBitmaps = new ArrayList<>();
    public int currentIndex;
    /** The save chosen before the permission prompt: 0 all images, 1 the shown one. */
    public int pendingSaveMode = -1;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        ArrayList<String> urls = getIntent().getStringArrayListExtra("EXTRA_IMAGE_URLS");
        if (urls != null) {
            imageUrls = urls;
        }
        currentIndex = getIntent().getIntExtra("EXTRA_SELECTED_IMAGE", 0);

        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter(this, imageUrls));
        viewPager.setCurrentItem(currentIndex, false);
        viewPager.registerOnPageChangeCallback(new ImageViewerPageListener(this));

        findViewById(R.id.btnBack).setOnClickListener(new ImageSaveClickListener(this, 0));
        findViewById(R.id.btnSave).setOnClickListener(new ImageSaveClickListener(this, 1));

        for (String url : imageUrls) {
            loadImage(url, new ImageSaveCallback(this, 0));
        }
    }

    /**
     * Fetches one image with the user's token, the same header the pager sends, and hands the
     * Bitmap to target on the main thread.
     */
    public static void loadImage(final String url, final ImageTarget target) {
        final String token = IxrerexApp.instance.appModule.getUserToken();
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (token != null) {
                    connection.setRequestProperty("token", token);
                }
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (result != null) {
                    target.onResult(result);
                } else {
                    target.onLoadFailed(null);
                }
            });
        });
    }

    public final void saveCurrentImage() {
        if (currentIndex >= 0 && currentIndex < imageUrls.size()) {
            loadImage(imageUrls.get(currentIndex), new ImageSaveCallback(this, 1));
        }
    }

    public final void saveAllImages() {
        boolean saved = !savedBitmaps.isEmpty();
        for (Bitmap bitmap : savedBitmaps) {
            saved &= saveBitmapToGallery(this, bitmap);
        }
        Toast.makeText(this, saved ? "写真の保存が完了しました。" : "写真の保存に失敗しました。", Toast.LENGTH_SHORT).show();
    }

    /** Adds the image to the device's picture gallery; false when the store refused it. */
    public static boolean saveBitmapToGallery(Activity activity, Bitmap bitmap) {
        String title = "dallaren_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, null) != null;
    }

    /**
     * Asks for storage write permission; when the user refused it before, a dialog explains why
     * first and asks again from its button (ImagePermissionDialogListener mode 1).
     */
    public static void requestStoragePermission(ImageViewerActivity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(activity)
                    .setMessage("写真を保存するには、ストレージへのアクセスを許可してください")
                    .setPositiveButton("OK", new ImagePermissionDialogListener(activity, 1))
                    .setNegativeButton("キャンセル", null)
                    .show();
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingSaveMode == 0) {
                saveAllImages();
            } else if (pendingSaveMode == 1) {
                saveCurrentImage();
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Refused for good: only the app's settings page can grant it now.
            new AlertDialog.Builder(this)
                    .setMessage("写真を保存するには、設定よりストレージへのアクセスを許可してください")
                    .setPositiveButton("設定", new ImagePermissionDialogListener(this, 0))
                    .setNegativeButton("キャンセル", null)
                    .show();
        }
        pendingSaveMode = -1;
    }
}
