/*
 * Shows the sample chat history list. A FortuneTellersFragment flagged as a sample fills the
 * container, and the choose button is wired to the shared click listener with action 4.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.FortuneTellersFragment;

public class FortuneTellingHistoriesListChatActivity extends SubHierarchyActivity {

    public static final int DEFAULT_VALUE = 0;
    public TextView messageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fortune_telling_histories_list_chat);

        messageView = (TextView) findViewById(R.id.tv_message);

        final Button button = (Button) findViewById(R.id.btn_choose);
        button.setOnClickListener(new MultiActionClickListener(this, 4));

        FortuneTellersFragment fragment = new FortuneTellersFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_sample", true);
        fragment.setArguments(args);

        // Runs on every onCreate, recreation included, so the container always gets a fresh
        // fragment that carries the sample flag.
        replaceFragment(fragment, R.id.frame_container);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        actionBarHelper.setMode(10);
    }
}
