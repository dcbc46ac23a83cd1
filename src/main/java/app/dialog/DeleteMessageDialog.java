/*
 * Lets the user pick one of six deletion options for a message through mutually exclusive toggle
 * buttons. On close it reports the choice to the server only when it differs from the option the
 * dialog opened with. The constructor stores the starting index in both initialIndex and
 * checkedIndex, and onClick moves checkedIndex as toggles are tapped.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.google.android.gms.internal.ads.w00;

import jp.veltador.dallaren.R;

import com.android.billingclient.api.s;

import app.api.ApiTask;

public final class DeleteMessageDialog extends Dialog implements View.OnClickListener {
    public final ToggleButton[] optionButtons;
    public final Button closeButton;
    public final Activity activity;
    public int checkedIndex = 0;
    public String messageId = null;
    public int initialIndex = 0;

    public DeleteMessageDialog(Activity activity, String messageId, int index) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.dialog_delete_message);
        this.activity = activity;
        this.messageId = messageId;
        this.initialIndex = index;
        this.checkedIndex = index;
        // Array position is the option index sent to the server, from 0 for dont_delete to 5 for
        // delete_after_read, so index must be 0–5 or the setChecked call below throws.
        this.optionButtons = new ToggleButton[]{
                findViewById(R.id.dont_delete),
                findViewById(R.id.delete_now),
                findViewById(R.id.delete_after_5_min),
                findViewById(R.id.delete_after_day),
                findViewById(R.id.delete_after_week),
                findViewById(R.id.delete_after_read)
        };
        this.closeButton = findViewById(R.id.close_dialog);
        for (ToggleButton button : optionButtons) {
            button.setOnClickListener(this);
        }
        optionButtons[index].setChecked(true);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(closeButton)) {
            if (!(initialIndex == checkedIndex)) { //como no cambio el estado no lo reportamos al servicio
                w00 callback = new w00(this, 12);
                // The selected option is sent as its array index in decimal text; for example
                // checkedIndex 4 (delete_after_week) is sent as "4".
                s request = new s(messageId, String.valueOf(checkedIndex), 5);
                new ApiTask(request, callback, activity,true).execute();
            }
            dismiss();
        } else {
            // A ToggleButton flips its own state before this listener runs, so tapping the
            // already-checked option would uncheck it; setting the tapped one back to checked and
            // clearing the rest keeps exactly one selected.
            for (int i = 0; i < optionButtons.length; i++) {
                if (view.equals(optionButtons[i])) {
                    checkedIndex = i;
                    optionButtons[i].setChecked(true);
                } else {
                    optionButtons[i].setChecked(false);
                }
            }
        }
    }
}
