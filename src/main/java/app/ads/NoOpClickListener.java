/*
 * Dialog click listener whose onClick ignores every click; the stateless INSTANCE can be shared.
 */
package app.ads;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {

    }
}
