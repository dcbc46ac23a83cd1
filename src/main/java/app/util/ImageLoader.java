package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.o_2;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import io.reactivex.plugins.RxJavaPlugins;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.R;

/**
 * Loads images into views through one shared Picasso with a memory cache of an eighth of the heap,
 * and holds the small helpers the screens share: dp sizes, the display width of names, the extra
 * headers of the web pages, digests and simple dialogs.
 */
public final class ImageLoader {
    /** The shared loader; screens that build it themselves store it here too. */
    public static Picasso picasso;
    public static o_2 memoryCache;

    static final Charset SHIFT_JIS = Charset.forName("Shift_JIS");

    public static Picasso picasso(Context context) {
        if (picasso == null) {
            if (memoryCache == null) {
                memoryCache = new o_2((int) (Runtime.getRuntime().maxMemory() / 8L));
            }
            Picasso.Builder builder = new Picasso.Builder(context);
            builder.memoryCache(memoryCache);
            picasso = builder.build();
        }
        return picasso;
    }

    /**
     * Shows the small stub until the image arrives, or with keepShown what the view shows now (a
     * thumbnail, say). An empty or null url shows the stub alone.
     */
    public static void loadImage(Context context, String url, ImageView view, boolean keepShown) {
        RequestCreator request = picasso(context).load(url == null || url.isEmpty() ? null : url);
        if (keepShown) {
            request.noPlaceholder();
        } else {
            request.placeholder(R.drawable.image_stub_small);
        }
        request.into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, view, false);
    }

    public static void load(Context context, String url, ImageView view, boolean keepShown) {
        loadImage(context, url, view, keepShown);
    }

    public static void display(Context context, String url, ImageView view, boolean keepShown) {
        loadImage(context, url, view, keepShown);
    }

    public static void displayImage(Context context, String url, ImageView view, boolean keepShown) {
        loadImage(context, url, view, keepShown);
    }

    /**
     * The progress bar shows while the image loads. stubSize names the stub drawable
     * ("image_stub" + stubSize); without one of that size the small stub shows.
     */
    public static void loadImage(String url, ImageView view, final ProgressBar progress, String stubSize, boolean keepShown) {
        RequestCreator request = picasso(view.getContext()).load(url == null || url.isEmpty() ? null : url);
        if (keepShown) {
            request.noPlaceholder();
        } else {
            Context context = view.getContext();
            int stub = context.getResources().getIdentifier("image_stub" + stubSize, "drawable", context.getPackageName());
            request.placeholder(stub != 0 ? stub : R.drawable.image_stub_small);
        }
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        request.into(view, new Callback() {
            @Override
            public void onSuccess() {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        });
    }

    /** Cancels a load still in flight for the view, so that it cannot land on a recycled view. */
    public static void clear(ImageView view) {
        if (picasso != null) {
            picasso.cancelRequest(view);
        }
    }

    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp(int dp, Context context) {
        return dpToPx(dp, context);
    }

    /**
     * The display width of the text: one for a half-width character, two for a full-width one, as
     * it takes in Shift_JIS.
     */
    public static int textLength(String text) {
        return text == null ? 0 : text.getBytes(SHIFT_JIS).length;
    }

    public static int getByteLength(String text) {
        return textLength(text);
    }

    public static int getCharWidth(String text) {
        return textLength(text);
    }

    public static int measureWidth(String text) {
        return textLength(text);
    }

    public static int countWidth(String text) {
        return textLength(text);
    }

    /** 1 for a blank (a half- or full-width space, a tab or a line break), else 0. */
    public static int getCharType(String character) {
        return !character.isEmpty() && Character.isWhitespace(character.codePointAt(0)) ? 1 : 0;
    }

    /** The headers that the app's web pages need: the user's token and the app's version. */
    public static HashMap<String, String> createAdditionalParams() {
        HashMap<String, String> params = new HashMap<>();
        IxrerexApp app = IxrerexApp.instance;
        params.put("token", app.appModule.getUserToken());
        try {
            params.put("X-URALA-ANDROID-VERSION", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // the token alone still opens the page
        }
        return params;
    }

    public static HashMap<String, String> buildAdditionalParams() {
        return createAdditionalParams();
    }

    public static HashMap<String, String> getAdditionalParams() {
        return createAdditionalParams();
    }

    public static HashMap<String, String> getCommonParams() {
        return createAdditionalParams();
    }

    /** The SHA-256 of the text in lower-case hex. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        return digest(text);
    }

    /** A message with one button, or two when negative is given; the negative button only closes. */
    public static AlertDialog showConfirmDialog(Activity activity, String message, String positive, DialogInterface.OnClickListener listener, String negative, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setCancelable(cancelable);
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        return builder.show();
    }

    public static AlertDialog showAlert(Activity activity, String message, String positive, DialogInterface.OnClickListener listener, String negative, boolean cancelable) {
        return showConfirmDialog(activity, message, positive, listener, negative, cancelable);
    }

    /** A button label whose text may carry simple HTML markup. */
    public static CharSequence formatLabel(Context context, String label) {
        return Html.fromHtml(label, Html.FROM_HTML_MODE_LEGACY);
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return value;
    }

    /** The failed outcome that a continuation is resumed with. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** Reports an error that no subscriber can take any more. */
    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
