/*
 * Runnable that reads the current width and height of a WebViewDialogFragment's window decor view
 * and stores them into one of two field pairs on that fragment, chosen by index. The fragment is
 * reached through owner.target, which must be a WebViewDialogFragment or the cast throws
 * ClassCastException.
 */
package app.dialog;

import app.flow.SwitchWebViewClient;

public final class DialogSizeUpdater implements Runnable {

    public final SwitchWebViewClient owner;
    public final int index;

    public DialogSizeUpdater(SwitchWebViewClient owner, int index) {

        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {

        // Index 0 fills pendingCount and loadCount; every other index fills errorCount and flags.
        switch (index) {

            case DEFAULT_CODE: {

                // With no dialog attached, nothing is stored, which avoids calling getWindow on
                // null.
                if ((((WebViewDialogFragment) owner.target).getDialog()) == null) {
                    return;
                }
                ((WebViewDialogFragment) owner.target).pendingCount = ((WebViewDialogFragment) owner.target).getDialog().getWindow().getDecorView().getWidth();
                ((WebViewDialogFragment) owner.target).loadCount = ((WebViewDialogFragment) owner.target).getDialog().getWindow().getDecorView().getHeight();
                break;
            }
            default: {

                if ((((WebViewDialogFragment) owner.target).getDialog()) == null) {
                    return;
                }
                ((WebViewDialogFragment) owner.target).errorCount = ((WebViewDialogFragment) owner.target).getDialog().getWindow().getDecorView().getWidth();
                ((WebViewDialogFragment) owner.target).flags = ((WebViewDialogFragment) owner.target).getDialog().getWindow().getDecorView().getHeight();
                break;
            }
        }
    }

    private static final int DEFAULT_CODE = 0x00;
}
