/*
 * Shows a sample chat history screen with a choose button. When the history menu badge flag is set
 * in the app module's preferences, it also shows an overlay with the user's current points and an
 * animated tooltip. The overlay views are looked up only in that case, so overlay, chatGuide and
 * tooltipBackground stay null otherwise. hideOverlay needs the overlay to have been set up.
 */
package jp.veltador.dallaren;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class FortuneTellingHistoriesChatSampleActivity extends SubHierarchyActivity {

    public static final int DEFAULT_VALUE = 0;

    public ImageView chatGuide;
    public RelativeLayout overlay;
    public RelativeLayout tooltipBackground;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fortune_telling_histories_chat_sample);

        Button button = (Button) findViewById(R.id.btn_choose);
        button.setOnClickListener(new ChatSampleClickListener(this, 1));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        actionBarHelper.setMode(10);

        // The app module's source is cast to SharedPreferences, so it must hold one.
        SharedPreferences preferences = (SharedPreferences) IxrerexApp.instance.appModule.source;
        boolean badge = preferences.getBoolean("show_history_menu_badge", false);

        if (badge) {
            overlay = (RelativeLayout) findViewById(R.id.overlay);
            chatGuide = (ImageView) findViewById(R.id.chatGuide);
            overlay.setVisibility(View.VISIBLE);
            TextView tvOverlayPointTextView = (TextView) findViewById(R.id.tvOverlayPointTextView);
            // Points get a "pt" suffix, so 120 is shown as "120pt".
            tvOverlayPointTextView.setText(IxrerexApp.getLoggedInUser().getPoints() + "pt");
            tooltipBackground = (RelativeLayout) findViewById(R.id.tvPointTextViewBackground);
            // Posting queues the runnable on the UI thread, so it runs after onCreate returns
            // rather than during it.
            tooltipBackground.post(new ChatSampleAnimRunnable(this, 1));
            overlay.setOnClickListener(new ChatSampleClickListener(this, 0));
            overlay.setOnTouchListener(new ChatSampleTouchListener(this));
        }
    }

    /**
     * Hides the overlay and restores the action bar through its helper.
     */
    public final void hideOverlay() {
        overlay.setVisibility(View.GONE);
        actionBarHelper.reset();
    }
}
