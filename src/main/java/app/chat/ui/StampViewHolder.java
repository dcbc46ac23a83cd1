/*
 * Cached stamp button for one stamp grid cell, stored in the view's tag by MultiModeListAdapter so
 * reused cells skip the id lookup.
 */
package app.chat.ui;

import android.widget.ImageButton;

public final class StampViewHolder {
    public ImageButton stampButton;
}
