/*
 * A mutable holder for a single ImageButton reference.
 */
package app.chat.ui;

import android.widget.ImageButton;

public final class ImageButtonHolder {
    public ImageButton button;
}
