/*
 * Builds a frame holding one disabled button, centred, whose background drawable and size both
 * depend on the index. The drawable comes from the first of two providers that reports itself
 * available; if neither does, a third provider is used without any check. Sizes are chosen in dp
 * and converted to pixels for the current display before the button is added.
 */
package app.ui.tap;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.fallback.FallbackDrawableProvider;
import app.provider.AvailableDrawableProvider;

public final class IconSizedFrame extends FrameLayout {

    public IconSizedFrame(final Context context, final int index) {
        super(context);

        // Disabled so the button shows the drawable but takes no clicks.
        final View view = new Button(context);
        view.setEnabled(false);
        // Each later provider is tried only when the one before reports unavailable; the last one
        // is used even if it is unavailable too.
        DrawableProvider provider = new AvailableDrawableProvider(getContext(), 0);
        if (!provider.isAvailable()) {
            provider = new FallbackDrawableProvider(getContext());
        }
        if (!provider.isAvailable()) {
            provider = new com.airbnb.lottie.c_2(getContext(), 0);
        }

        final Drawable drawable = provider.getDrawable(index);
        view.setBackgroundDrawable(drawable);

        /*
         * 自身に追加する Layout のサイズを用意します。
         */
        final Point point = new Point();
        // Sizes are in dp: index 0 is 24x14, 1 is 32x20, 2 is 50x20, and any other index keeps
        // this 38x24 default.
        int width = 38;
        int height = 24;
        switch (index) {
            case 0:
                width = 24;
                height = 14;
                break;

            case 1:
                width = 32;
                height = 20;
                break;

            case 2:
                width = 50;
                height = 20;
                break;

            default:
        }
        final DisplayMetrics display = getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 14 dp is
        // 38.5 px, which becomes 39.
        width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, display) + 0.5);
        height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, display) + 0.5);
        point.x = width;
        point.y = height;

        /*
         * フレームの中央に、用意したサイズでボタンを追加します。
         */
        final ViewGroup.LayoutParams param = new FrameLayout.LayoutParams(point.x, point.y, Gravity.CENTER);
        addView(view, param);
    }

}
