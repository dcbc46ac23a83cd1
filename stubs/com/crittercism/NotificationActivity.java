/*
 * Stand-in for the Crittercism crash reporter's notification screen (com.crittercism), an SDK no
 * registry serves: it shows the message passed in "com.crittercism.notification" and closes when
 * tapped.
 */
package com.crittercism;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        String text = getIntent() == null ? null : getIntent().getStringExtra("com.crittercism.notification");
        message.setText(text == null ? "" : text);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setOnClickListener(view -> finish());
        setContentView(message);
    }
}
