/*
 * Screen for sending a report about a teller. It reads the teller id from the intent, sets up the
 * toolbar, and hands the text field and button to shared listeners with codes 2 and 18.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import app.ui.ActionBarHelper;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class ReportActivity extends SubHierarchyActivity {
    public static final int DEFAULT_INDEX = 0;
    public EditText reportEditText;
    public Button reportButton;

    /**
     * -1 marks a missing EXTRA_REPORT_TELLER_ID.
     */
    public long tellerId = -1L;
    public ActionBarHelper toolbarHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // This separate ActionBarHelper takes the toolbar, while setMode below is called on the
        // inherited actionBarHelper.
        toolbarHelper = new ActionBarHelper(this);

        reportEditText = (EditText) findViewById(R.id.reportEdt);
        reportButton = (Button) findViewById(R.id.reportBtn);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbarHelper.setToolbar(toolbar);
        }

        actionBarHelper.setMode(2);
        if(getIntent().hasExtra("EXTRA_REPORT_TELLER_ID")){
            tellerId = getIntent().getLongExtra("EXTRA_REPORT_TELLER_ID", -1L);
        }

        reportEditText.setOnTouchListener(new EditTextTouchListener(this, 2));
        reportButton.setOnClickListener(new MultiActionClickListener(this, 18));
    }
}
