/*
 * Hosts one of two follow-up fragments after a chat ends, chosen by the EXTRA_SEGMENT_TYPE intent
 * extra, under a toolbar whose up button shows a close icon.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.UserRegisterFlowAfterChatEndFragment;
import jp.veltador.dallaren.fragment.WebPaymentAfterChatEndFragment;

public class RecommendationFlowAfterChatEndActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendation_flow_after_chat_end);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        int segment = getIntent().getIntExtra("EXTRA_SEGMENT_TYPE", 3);
        // Only segment 2 shows the web payment fragment; any other value, including the default 3
        // when the extra is missing, shows the user registration flow.
        if(segment == 2) {
            replaceFragment(new WebPaymentAfterChatEndFragment(), R.id.frame);
        } else {
            replaceFragment(new UserRegisterFlowAfterChatEndFragment(), R.id.frame);
        }
    }
}
