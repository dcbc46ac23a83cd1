/*
 * Passes a click through to a delegate listener when one is set. Both kind branches behave the
 * same, so kinds 0 and 1, which RecommendPurchaseDialog uses for its buy and stop buttons, differ
 * only as labels.
 */
package app.dialog;

import android.view.View;

import jp.veltador.dallaren.MessagesUpdaterClickListener;

public final class ForwardingClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * May be null, in which case clicks are ignored.
     */
    public final View.OnClickListener delegate;

    public ForwardingClickListener(final int kind, final MessagesUpdaterClickListener delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                if (this.delegate != null) {
                    this.delegate.onClick(view);
                }
                return;
            }
            default: {
                if (this.delegate != null) {
                    this.delegate.onClick(view);
                }
                return;
            }
        }
    }
}
