package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.applovin.mediation.nativeAds.a_2;

import jp.veltador.dallaren.R;

/**
 * A message with two buttons, by type: 0 tells that no more histories can be bookmarked until
 * the user registers, 1 that the telephone consultation could not go on. The first button runs
 * clickListener, the second negativeListener; neither closes the dialog by itself.
 */
public final class AlertDialogBuilder extends Dialog {
    public final int type;
    public final View.OnClickListener clickListener;
    public final View.OnClickListener negativeListener;

    public AlertDialogBuilder(int type, Context context, View.OnClickListener clickListener, View.OnClickListener negativeListener) {
        super(context, R.style.Theme_Transparent);
        this.type = type;
        this.clickListener = clickListener;
        this.negativeListener = negativeListener;
        setContentView(type == 0 ? R.layout.dialog_bookmark_limit : R.layout.dialog_telephone_status_error);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btnPositive).setOnClickListener(new a_2(this, 12));
        findViewById(R.id.btnNegative).setOnClickListener(negativeListener);
    }
}
