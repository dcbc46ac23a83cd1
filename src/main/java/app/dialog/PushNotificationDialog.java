/*
 * Shows a non-cancelable two-button confirm dialog whose buttons go through
 * ConfirmDialogClickListener, which calls the matching listener and then dismisses. The isSetting
 * flag picks the confirm button text and whether the close button is shown, so with it false only
 * the confirm button can close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import jp.veltador.dallaren.MultiActionClickListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SimpleActionClickListener;

public final class PushNotificationDialog extends Dialog {
    public final View.OnClickListener confirmListener;
    public final View.OnClickListener closeListener;
    public Button confirmButton;
    public Button closeButton;

    public PushNotificationDialog(Context context, MultiActionClickListener confirmListener, SimpleActionClickListener closeListener, boolean isSetting) {
        super(context, R.style.Theme_Transparent);
        this.setContentView(R.layout.dialog_confirm_push_notification);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.confirmListener = confirmListener;
        this.closeListener = closeListener;
        confirmButton = this.findViewById(R.id.confirmBtn);
        confirmButton.setOnClickListener(new ConfirmDialogClickListener(this, 0));
        closeButton = this.findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new ConfirmDialogClickListener(this, 1));
        // The close listener is still attached when isSetting is false, but its button is GONE and
        // cannot be tapped.
        if (isSetting) {
            confirmButton.setText("設定する");
            closeButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setText("次へ");
            closeButton.setVisibility(View.GONE);
        }
    }
}
