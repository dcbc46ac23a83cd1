/*
 * Supplies drawables by index, with an availability check that callers test before asking for one.
 */
package app.ui.tap;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {

	/**
	 * このクラスのインスタンスが {@link Drawable} を提供できるかどうかを調べます。
	 *
	 */
	boolean isAvailable();

	Drawable getDrawable(int index);
}
