/*
 * Routes clicks from ChancePointDialog's three views by kind: 0 calls the dialog's positive
 * listener, 1 its negative listener, and any other value opens
 * SpecifiedCommercialTransactionsLawActivity from the dialog's context. A null listener makes its
 * click do nothing, and no branch dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.veltador.dallaren.SpecifiedCommercialTransactionsLawActivity;

public final class ChancePointClickListener implements View.OnClickListener {
    public final int kind;
    public final ChancePointDialog owner;

    public ChancePointClickListener(final ChancePointDialog owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final ChancePointDialog chancePointDialog = owner;
        switch (kind) {
            case 0: {
                View.OnClickListener positiveListener = chancePointDialog.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
                return;
            }
            case 1: {
                View.OnClickListener negativeListener = chancePointDialog.negativeListener;
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }
                return;
            }
            default: {
                Context context = chancePointDialog.context;
                // The dialog is not dismissed before this launch.
                context.startActivity(new Intent(context, SpecifiedCommercialTransactionsLawActivity.class));
                return;
            }
        }
    }
}
