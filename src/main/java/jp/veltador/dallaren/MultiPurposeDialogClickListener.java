/*
 * Dialog button handler whose kind picks one of six actions, with target and payload typed to suit
 * each kind. Kinds 0 and 1 write a chosen birth time or marital status back to the activity of the
 * listener in target. Kinds 2 and 3 hand the chosen AndroidProduct to a point purchase screen.
 * Kind 4 returns a template's text as the activity result and closes the activity, and any other
 * kind opens KarteSubHierarchyActivity with a list.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TimePicker;

import java.util.ArrayList;

import com.android.billingclient.api.i0_2;
import com.google.android.gms.internal.measurement.m3_2;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.UralaRecommendMessageTemplate;

public final class MultiPurposeDialogClickListener implements DialogInterface.OnClickListener {

    public final Object payload;
    public final int kind;
    public final Object target;

    public MultiPurposeDialogClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                KarteStatusEditClickListener listener = (KarteStatusEditClickListener) target;
                listener.activity.birthtimeEdit.setText(m3_2.e(((TimePicker) this.payload).getCurrentHour().intValue(), ((TimePicker) this.payload).getCurrentMinute().intValue()));
                // Holds seconds from midnight: 07:30 gives 7*3600 + 30*60 = 27000.
                listener.activity.birthtimeMillis = (((TimePicker) this.payload).getCurrentHour().intValue() * 60 * 60) + (((TimePicker) this.payload).getCurrentMinute().intValue() * 60);
                return;
            case 1:
                // which is used as an index into the String[] payload, so this kind fits an
                // item-list dialog, where which is the tapped position. A negative button value
                // would throw ArrayIndexOutOfBoundsException.
                String status = ((String[]) this.payload)[which];
                MarriageStatusClickListener statusListener = (MarriageStatusClickListener) target;
                // The screen keeps the value that m3_2.t returns for the chosen text, while the
                // button shows the raw text.
                statusListener.activity.selectedMaritalStatus = m3_2.t(status);
                statusListener.activity.maritalStatusButton.setText(status);
                return;
            case 2:
                ((PointTypePurchaseActivity) this.target).onProductSelected((AndroidProduct) this.payload);
                return;
            case 3:
                ((PointTypeSelectActivity) this.target).onProductSelected((AndroidProduct) this.payload);
                return;
            case 4:
                // The activity to close is taken from field d of the target.
                UralaRecommendMessageTemplateActivity templateActivity = (UralaRecommendMessageTemplateActivity) ((i0_2) this.target).d;
                String text = ((UralaRecommendMessageTemplate) this.payload).getText();
                Intent replyIntent = new Intent();
                replyIntent.putExtra("message_template", text);
                // Result code 1001 with the message_template extra is what the calling screen
                // receives before this activity finishes.
                templateActivity.setResult(1001, replyIntent);
                templateActivity.finish();
                return;
            default:
                UralaRecommendTopActivity topActivity = (UralaRecommendTopActivity) this.target;
                ArrayList<Object> requiredList = (ArrayList<Object>) this.payload;
                Intent intent = new Intent(topActivity, KarteSubHierarchyActivity.class);
                // The list is passed as a Serializable extra, so its elements must be serializable
                // when the intent is sent.
                intent.putExtra("EXTRA_REQUIRED_LIST", requiredList);
                topActivity.startActivity(intent);
        }
    }
}
