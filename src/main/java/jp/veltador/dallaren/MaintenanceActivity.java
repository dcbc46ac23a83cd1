/*
 * Shows the maintenance notice, filling the template string with the scheduled time passed in the
 * intent when one is given.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.widget.TextView;

/**
 * メンテナンスのお知らせ画面
 */
public class MaintenanceActivity
        extends DallaRenBaseActivity {
    public TextView contentText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        contentText = findViewById(R.id.content);
        // Without the extra, the layout's default text stays as it is.
        if (getIntent().hasExtra("EXTRA_SCHEDULE_MAINTENANCE_TIME")) {
            contentText.setText(String.format(getResources().getString(R.string.maintenance_content_template),
                    getIntent().getStringExtra("EXTRA_SCHEDULE_MAINTENANCE_TIME")));
        }
    }
}
