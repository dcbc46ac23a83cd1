package display;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/** Keeps the in-app message now shown in its own window, at most one at a time. */
public class DisplayWindowManager {
    /** How a message's window is laid out. */
    public static final class WindowConfig {
        public int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public int windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int windowFlags;
        public int viewWindowGravity;
        public boolean animate;
    }

    /** A message's views: its config, the dialog view (b) and the root view added to the window (e). */
    public interface Binding {
        WindowConfig a();

        View b();

        ViewGroup e();
    }

    public final Application application;
    public Binding currentBinding;

    public DisplayWindowManager(Application application) {
        this.application = application;
    }

    public boolean isShowing() {
        return currentBinding != null && currentBinding.e().isShown();
    }

    /** Removes the message now shown from its window. */
    public void destroy(Activity activity) {
        if (isShowing()) {
            ((WindowManager) activity.getSystemService("window")).removeViewImmediate(currentBinding.e());
        }
        currentBinding = null;
    }

    /** The space the status and navigation bars take, to keep the message clear of them. */
    public static Rect getSystemInsets(Activity activity) {
        Rect visible = new Rect();
        View decor = activity.getWindow().getDecorView();
        decor.getWindowVisibleDisplayFrame(visible);
        Rect insets = new Rect();
        insets.top = visible.top;
        insets.left = visible.left;
        insets.right = Math.max(0, decor.getWidth() - visible.right);
        insets.bottom = Math.max(0, decor.getHeight() - visible.bottom);
        return insets;
    }
}
