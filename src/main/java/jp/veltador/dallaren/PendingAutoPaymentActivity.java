/*
 * Shows a notice about a pending automatic payment. The screen has an update button and a contact
 * line whose trailing phrase is colored and clickable. The button and the link each get their own
 * listener object, both built with this activity and a constant.
 */
package jp.veltador.dallaren;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PendingAutoPaymentActivity extends DallaRenBaseActivity {
    public static final int NO_VALUE = 0;
    public LinearLayout updateButton = null;
    public TextView contactText = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pending_autopayment);

        updateButton = (LinearLayout) findViewById(R.id.btnUpdate);
        contactText = (TextView) findViewById(R.id.tvContact);

        // The constant 14 selects this use of the shared listener class, alongside other
        // activities that pass different values.
        updateButton.setOnClickListener(new MultiActionClickListener(this, 14));

        SpannableString contact = new SpannableString("お問い合わせページはこちら");
        // 問い合わせ文字列の色を設定
        final String CONTACT = "こちら";
        ForegroundColorSpan contactSpan = new ForegroundColorSpan(Color.parseColor("#A18FBA"));
        // The span covers the last CONTACT.length() characters, so the message must end with that
        // phrase. For example, a 13-character message with a 3-character phrase gives the range 10
        // to 13.
        contact.setSpan(contactSpan, contact.length() - CONTACT.length(), contact.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 問い合わせのクリック時の動作を設定
        LinkClickSpan contactHover = new LinkClickSpan(this, 2);
        // The click span uses the same range as the color span, so the colored text and the tap
        // target match exactly.
        contact.setSpan(contactHover, contact.length() - CONTACT.length(), contact.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contactText.setText(contact);

        // リンクをクリック可能にする
        contactText.setMovementMethod(LinkMovementMethod.getInstance());
        // ハイライトを消す
        contactText.setHighlightColor(Color.TRANSPARENT);
    }
}
