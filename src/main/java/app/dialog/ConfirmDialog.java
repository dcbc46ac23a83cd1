/*
 * Shows a dialog that back presses and outside touches cannot close, in one of two modes chosen by
 * the constructor and stored in mode. Mode 0 takes a JSON object and a result callback. It sets
 * its layout in onCreate, fills an avatar and a button label from the JSON, and wires both buttons
 * to TellerActionListener. Mode 1 sets its layout and finds its views in the constructor, then
 * relies on updateStartPoint to choose the image and attach DialogButtonClickListener. The fields
 * data and source hold different types in each mode, so the listeners cast them to match.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.MailEditResultCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SimpleActionClickListener;
import jp.veltador.dallaren.view.CircleImageView;

import app.util.ImageLoader;

import org.json.JSONObject;

public final class ConfirmDialog extends Dialog {
    public final int mode;
    public final Context context;
    public View closeButton;
    public Button confirmButton;
    /**
     * Holds a JSONObject in mode 0 and a View.OnClickListener in mode 1; readers cast it, so the
     * type must match the mode.
     */
    public final Object data;
    public ImageView startPointView;
    public final Object source;

    public ConfirmDialog(FortuneTellerDetailActivity context, JSONObject data, MailEditResultCallback callback) {
        super(context, R.style.CustomDialogFill);
        this.mode = 0;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
        this.data = data;
        this.source = callback;
    }

    public ConfirmDialog(Activity context, View.OnClickListener listener, SimpleActionClickListener callback) {
        super(context, R.style.Theme_Transparent);
        this.mode = 1;
        // Setting the layout here lets the lookups below find their views at once, so
        // updateStartPoint can be called right after construction.
        setContentView(R.layout.dialog_confirm_push_notification);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.data = listener;
        this.source = callback;
        confirmButton = (Button) findViewById(R.id.confirmBtn);
        closeButton = (Button) findViewById(R.id.closeBtn);
        startPointView = (ImageView) findViewById(R.id.startPoint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (this.mode) {
            case 0:
                super.onCreate(savedInstanceState);
                // Android rejects requestFeature once content has been set, so this call has to
                // come before setContentView below.
                getWindow().requestFeature(1);
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                setContentView(R.layout.dialog_diagnosis_result);
                
                this.startPointView = (ImageView) findViewById(R.id.ivTellerAvatar);
                JSONObject data = (JSONObject) this.data;
                // optString gives an empty string for an absent key, so a missing URL reaches the
                // loader instead of throwing here.
                String url = data.optString("avatar_thumb_file_url");
                ImageLoader.loadImage(this.context, url, (CircleImageView) this.startPointView, false);

                ((CircleImageView) this.startPointView).setBackgroundResource(17170445);
                confirmButton = (Button) findViewById(R.id.btnGo);
                confirmButton.setText(data.optString("text_button"));
                // Action 0 makes TellerActionListener dismiss the dialog and forward to the
                // matching consultation button; action 1 only dismisses it.
                confirmButton.setOnClickListener(new TellerActionListener(this, 0));
                closeButton = (FloatingActionButton) findViewById(R.id.btnClose);
                closeButton.setOnClickListener(new TellerActionListener(this, 1));
                return;
            case 1:
                super.onCreate(savedInstanceState);
                return;
            default:
                return;
        }
    }

    /**
     * Only for mode-1 dialogs: in mode 0 closeButton holds a FloatingActionButton, which the
     * Button cast below rejects. Any other action value keeps the current image but still gets the
     * listeners.
     */
    public void updateStartPoint(PhoneChatAction value) {
        if (value == PhoneChatAction.FAVORITE_REGISTER_BTN) {
            this.startPointView.setImageResource(2131231589);
        } else if (value == PhoneChatAction.REQUEST_CHAT_PHONE_BTN) {
            this.startPointView.setImageResource(2131231591);
        } else if (value == PhoneChatAction.CHAT_REJECT_OR_TIMEOUT_CASE) {
            this.startPointView.setImageResource(2131231590);
        }
        this.confirmButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        ((Button) this.closeButton).setOnClickListener(new DialogButtonClickListener(this, 1));
    }
}
