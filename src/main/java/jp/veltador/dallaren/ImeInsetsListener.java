/*
 * Hides the given bottom layout while the soft keyboard is among the visible insets and shows it
 * otherwise, then lets the view apply the insets as usual.
 */
package jp.veltador.dallaren;

import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/** IME 表示中は指定レイアウトを非表示にするリスナ。API 30+ 前提。 */
public final class ImeInsetsListener implements View.OnApplyWindowInsetsListener {
    public final LinearLayout bottomLayout;

    public ImeInsetsListener(LinearLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // 0 is View.VISIBLE and 8 is View.GONE, so the layout gives up its space while the
        // keyboard is up.
        int visibility = 0;
        if (insets.isVisible(WindowInsets.Type.ime())) {
            visibility = 8;
        }
        bottomLayout.setVisibility(visibility);
        return v.onApplyWindowInsets(insets);
    }
}
