/*
 * Shows the auto-payment error layout and wires its contact button to the shared click listener
 * with code 2.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.widget.LinearLayout;

public class ErrorAutoPaymentActivity extends DallaRenBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_error_autopayment);

        LinearLayout btnContact = findViewById(R.id.btnContact);
        btnContact.setOnClickListener(new MultiActionClickListener(ErrorAutoPaymentActivity.this, 2));
    }
}
