/*
 * Click handler for UralaRecommendInputMessageActivity with four actions by kind: 0 hides the soft
 * keyboard, 1 opens KarteSubHierarchyActivity with a two-value required list, 2 logs an analytics
 * event and opens the template screen for a result, and any other value asks for confirmation
 * before the recommendation starts.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.support.AppHelpers;

import java.util.ArrayList;

public final class UralaRecommendInputClickListener implements View.OnClickListener {
    public final int kind;
    public final UralaRecommendInputMessageActivity activity;

    public UralaRecommendInputClickListener(final UralaRecommendInputMessageActivity inputMsgAct, final int b) {
        this.kind = b;
        this.activity = inputMsgAct;
    }

    @Override
    public final void onClick(final View view) {
        AlertDialog build;
        switch (this.kind) {
            case 0:
                // hide keyboard
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(this.activity.tapView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            case 1:
                // ArrayList is Serializable, so the list travels as a serializable extra.
                ArrayList<Long> list = new ArrayList<>();
                list.add(101000L);
                list.add(102000L);

                Intent intent = new Intent(this.activity, KarteSubHierarchyActivity.class);
                intent.putExtra("EXTRA_REQUIRED_LIST", list);
                this.activity.startActivity(intent);
                return;
            case 2:
                AppHelpers.logAnalyticsEvent(this.activity, "tap_urala_recommend_template_btn");

                Intent activityIntent = new Intent(this.activity, UralaRecommendMessageTemplateActivity.class);
                // The extra is set only when text was typed; its absence means the field is empty.
                if (this.activity.messageEdit.getText().length() > 0) {
                    activityIntent.putExtra("URALA_RECOMMEND_MESSAGE_IS_INPUTTED", true);
                }

                // The result arrives in the activity's onActivityResult with request code 1.
                this.activity.startActivityForResult(activityIntent, 1);
                return;
            default:
                build = new AlertDialog.Builder(this.activity)
                        .setMessage("この相談内容でウラーラ レコメンドをスタートしますか?")
                        .setPositiveButton("はい", new UralaInputConfirmClickListener(this, 1))
                        .setNegativeButton("いいえ", new UralaInputConfirmClickListener(this, 0))
                        .create();
                // Neither outside taps nor the back key close the dialog, so only the yes or no
                // button, handled by UralaInputConfirmClickListener with 1 or 0, ends it.
                build.setCanceledOnTouchOutside(false);
                build.setCancelable(false);
                build.show();
        }
    }
}
