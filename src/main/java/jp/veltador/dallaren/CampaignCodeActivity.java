/*
 * Screen for entering a campaign code. A text watcher is attached to the input, and the submit
 * button is enabled and styled through setSubmitEnabled, starting disabled.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class CampaignCodeActivity extends SubHierarchyActivity {

    public static final int DEFAULT_CODE = 0;

    public Button submitButton;
    public EditText codeEditText;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_campaign_code);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        submitButton = findViewById(R.id.btnCampaignCode);
        codeEditText = findViewById(R.id.etCampaignCode);
        submitButton.setOnClickListener(new ActionClickListener(this, 1));
        codeEditText.addTextChangedListener(new TextInputWatcher(this, 0));
        // Called after the listeners are attached, so the button starts disabled with the paused
        // background.
        setSubmitEnabled(false);
    }

    /**
     * Enabled state, clickability and background change together, so the look always matches
     * whether taps are accepted.
     */
    public final void setSubmitEnabled(boolean submitEnabled) {
        submitButton.setEnabled(submitEnabled);
        submitButton.setClickable(submitEnabled);
        if (submitEnabled)
            submitButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_deep_purple_corner_radius));
        else
            submitButton.setBackground(getResources().getDrawable(R.drawable.shape_status_paused));
    }
}
