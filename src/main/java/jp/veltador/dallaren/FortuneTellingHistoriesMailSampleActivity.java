/*
 * Shows the sample mail history screen: it inflates the layout, hooks the choose button to the
 * shared MultiActionClickListener with action 5, and sets up the toolbar.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class FortuneTellingHistoriesMailSampleActivity extends SubHierarchyActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fortune_telling_histories_mail_sample);

        final Button button = (Button) findViewById(R.id.btn_choose);
        button.setOnClickListener(new MultiActionClickListener(this, 5));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        actionBarHelper.setMode(10);
    }
}
