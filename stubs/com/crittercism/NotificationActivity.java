/* Stand-in for Crittercism (crash reporting; the served agents lack this class): the screen that
 * would show a notification from the crash service, which sends none here. */
package com.crittercism;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
