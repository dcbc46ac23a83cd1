/*
 * Screen titled for password reset whose only wiring is a close icon for up and one button bound
 * to ActionClickListener with code 7.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.View;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class SendedMailAddressActivity extends SubHierarchyActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sended_mail_address);

        getSupportActionBar().setTitle("パスワードの再設定");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        View sendMailAddressButton = findViewById(R.id.sendMailAddressButton);
        sendMailAddressButton.setOnClickListener(new ActionClickListener(this, 7));
    }
}
