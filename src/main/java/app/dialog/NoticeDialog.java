/*
 * Non-cancelable notice dialog on a transparent theme whose layout and button wiring depend on a
 * type code. The first constructor picks a layout from type and then calls setupButtons, which
 * reads the same type to bind the buttons; the second constructor always uses type 2 with a single
 * button. The fields target, view and listener are reused with different meanings on each path,
 * holding a Context, a Button, a TextView or a click listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import sharing.ClickHandler;

public final class NoticeDialog extends Dialog {

    public final int type;
    public Object target;
    public final Object listener;
    public View view;

    public NoticeDialog(int type, Context context, View.OnClickListener listener) {

        super(context, R.style.Theme_Transparent);
        this.type = type;
        // Type 1 loads the no-point history layout and leaves target unset; any other type loads
        // the auto-payment error layout and stores the context in target.
        if (type != 1) {
            setContentView(R.layout.dialog_error_autopayment);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            target = context;
            this.listener = listener;
            setupButtons();
            return;
        }
        setContentView(R.layout.dialog_history_process_no_point);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.listener = listener;
        setupButtons();
    }

    public NoticeDialog(Context context) {

        super(context, R.style.Theme_Transparent);
        this.type = 2;
        target = context;
        setContentView(R.layout.hookup_alert_dialog);
        TextView messageView = (TextView) findViewById(R.id.tvMessage);
        view = messageView;
        messageView.setTypeface(IxrerexApp.instance.regularTypeface);
        // On this path listener holds the dialog's Button rather than a click listener.
        listener = (Button) findViewById(R.id.btnDialog);
        ((TextView) listener).setTypeface(IxrerexApp.instance.boldTypeface, Typeface.BOLD);
        ((View) listener).setOnClickListener(new ClickHandler(this, 0x01));
    }

    public final void setupButtons() {

        // Type 0 wires only the contact row; every other type, type 1 included, wires a not-now
        // button that just dismisses and an add button that dismisses and then forwards to
        // listener.
        switch (type) {

            case DEFAULT_CODE: {

                view = (LinearLayout) findViewById(R.id.btnContact);
                ((LinearLayout) view).setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 10));
                break;
            }
            default: {

                target = (Button) findViewById(R.id.btn_not_now);
                view = (Button) findViewById(R.id.btn_add);
                ((Button) target).setOnClickListener(new NoticeClickListener(this, 0x00));
                ((Button) view).setOnClickListener(new NoticeClickListener(this, 0x01));
                break;
            }
        }
    }

    public static final int DEFAULT_CODE = 0;
}
