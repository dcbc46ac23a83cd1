/*
 * Applies a gesture choice made in a dialog: the shared AtomicInteger holds the current selection,
 * and on confirmation it is compared with three stored values to pick SHAKE, FLICK or NONE for the
 * owner's gesture controller, after which the owner is closed.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.af0;
import com.google.android.gms.internal.ads.df0;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeFlickClickListener implements DialogInterface.OnClickListener {
    public final ReceiptCallback owner;
    public final AtomicInteger state;
    public final int initialValue;
    public final int shakeValue;
    public final int flickValue;

    public ShakeFlickClickListener(ReceiptCallback owner, AtomicInteger state, int initialValue, int shakeValue,
            int flickValue) {
        this.owner = owner;
        this.state = state;
        this.initialValue = initialValue;
        this.shakeValue = shakeValue;
        this.flickValue = flickValue;
    }

    // Applies the gesture picked in the dialog unless the selection is unchanged.
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final ReceiptCallback owner = this.owner;
        // Keeping the initial value sends nothing; for example with initial 0, shake 1 and flick
        // 2, a state of 2 sends FLICK and a state of 5 sends NONE.
        if (this.state.get() != this.initialValue) {
            int selected = this.state.get();
            df0 controller = owner.gestureController;
            if (selected == this.shakeValue) {
                controller.i(af0.SHAKE, true);
            }
            else if (this.state.get() == this.flickValue) {
                controller.i(af0.FLICK, true);
            }
            else {
                controller.i(af0.NONE, true);
            }
        }
        // The owner is closed on every click, whether or not a gesture was sent.
        owner.close();
    }
}
