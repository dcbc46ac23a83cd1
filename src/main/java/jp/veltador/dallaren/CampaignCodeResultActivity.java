/*
 * Shows a campaign code result message, taken from saved state after recreation or from the
 * launching intent, and writes it back in onSaveInstanceState.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class CampaignCodeResultActivity extends SubHierarchyActivity {

    public static final int DEFAULT_CODE = 0;

    public String campaignCodeMessage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_code_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        // Saved state wins, so the message survives recreation. A missing or null saved value
        // falls back to the intent extra, which may itself be null; in that case the TextView
        // shows empty text.
        if (savedInstanceState != null && savedInstanceState.getString("instance_state_campaign_code_message") != null)
            campaignCodeMessage = savedInstanceState.getString("instance_state_campaign_code_message");
        else
            campaignCodeMessage = getIntent().getStringExtra("extra_campaign_code_result");

        String msg = this.campaignCodeMessage;
        TextView messageTextView = findViewById(R.id.tvMessage);
        messageTextView.setText(msg);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so the two strings must stay equal.
        outState.putString("instance_state_campaign_code_message", campaignCodeMessage);
    }
}
