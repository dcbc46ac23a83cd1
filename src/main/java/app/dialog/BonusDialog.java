/*
 * Builds a bonus or alert dialog on a transparent theme from one of two layouts, chosen by
 * constructor, with back presses and outside touches both disabled. Both constructors fill the
 * same three public fields but bind them to different views: headerView is a LinearLayout in the
 * alert layout and a close Button in the bonus layout. Callers must know which constructor built
 * the dialog before casting headerView or reusing messageText and secondaryText.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.veltador.dallaren.FortuneTellerDetailClickListener2;
import jp.veltador.dallaren.R;

public final class BonusDialog extends Dialog {

    public View headerView;
    public TextView messageText,
                       secondaryText;

    /**
     * Shows a plain message in the alert layout; the timer row is looked up only to hide it, so
     * only the message text remains visible.
     */
    public BonusDialog(Activity activity, String message) {

        super(activity, R.style.Theme_Transparent);
        setContentView(R.layout.dialog_fortune_teller_request_alert);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        headerView = (LinearLayout) findViewById(R.id.ll_timer);
        secondaryText = (TextView) findViewById(R.id.tv_timer);
        messageText = (TextView) findViewById(R.id.tv_message);
        ((LinearLayout) headerView).setVisibility(View.GONE);
        messageText.setText(message);
    }

    /**
     * The close button forwards clicks to the given listener, and it is the only close path this
     * constructor wires, since cancelling is turned off.
     */
    public BonusDialog(Context context, FortuneTellerDetailClickListener2 listener) {

        super(context, R.style.Theme_Transparent);
        setContentView(R.layout.dialog_first_bonus);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        headerView = (Button) findViewById(R.id.btnClose);
        ((Button) headerView).setOnClickListener(listener);
        messageText = (TextView) findViewById(R.id.tvTime);
        secondaryText = (TextView) findViewById(R.id.tvBonus);
        SpannableString spanMessage = new SpannableString("24時間以内に占うと");
        // Bold and colour cover indices 0 to 6 exclusive, the six characters "24時間以内", leaving the
        // rest of the line in the default style.
        spanMessage.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0x00, 0x06, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#8360A8")), 0x00, 0x06, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spanSecond = new SpannableString("鑑定に使える200ptプレゼント");
        // Indices 6 to 11 exclusive pick out "200pt" after the six leading characters, so changing
        // either text means recomputing these offsets.
        spanSecond.setSpan(new StyleSpan(Typeface.BOLD), 0x06, 0x0b, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanSecond.setSpan(new ForegroundColorSpan(Color.parseColor("#F89B0E")), 0x06, 0x0b, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(spanMessage);
        secondaryText.setText(spanSecond);
    }
}
