/*
 * Lets the user toggle six introduction categories and start matching once at least one is chosen.
 * The selectedCategories list holds category numbers 1–6 and drives both the buttons' on/off
 * artwork and the start button's enabled state, which updateCategoryButton keeps in step. The list
 * survives recreation through the saved-state bundle. Each toggle and the start button get a
 * CategorySelectClickListener built with a code: 0–5 for the toggles and 6 for start. A bundled
 * loading video is prepared but not started, and hideLoadingVideo hides it.
 */
package jp.veltador.dallaren;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Locale;

import app.support.AppHelpers;

public class IntroductionSelectCategoriesActivity extends DallaRenBaseActivity {
    public ToggleButton categoryButton1;
    public ToggleButton categoryButton2;
    public ToggleButton categoryButton3;
    public ToggleButton categoryButton4;
    public ToggleButton categoryButton5;
    public ToggleButton categoryButton6;
    public Button startMatchButton;
    public ArrayList<Integer> selectedCategories = null;

    public RelativeLayout videoViewContainer = null;
    public VideoView loadingVideoView = null;

    public static final int defaultCode = 0;
    public boolean isReady = false;

    /**
     * Hides the video and its container and pauses playback; both fields are dereferenced, so this
     * may only run after onCreate has bound them.
     */
    public static void hideLoadingVideo(IntroductionSelectCategoriesActivity activity) {
        activity.videoViewContainer.setVisibility(View.INVISIBLE);
        activity.loadingVideoView.setVisibility(View.INVISIBLE);
        activity.loadingVideoView.pause();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_introduction_select_categories);

        // Restore state
        if (savedInstanceState != null) {
            // onSaveInstanceState always writes this key, so a restored bundle carries the list
            // saved by the previous instance.
            selectedCategories = savedInstanceState.getIntegerArrayList("selectedCategories");
        } else {
            selectedCategories = new ArrayList<>();
        }

        // Bindview
        this.categoryButton1 = (ToggleButton) findViewById(R.id.categoryButton01);
        this.categoryButton2 = (ToggleButton) findViewById(R.id.categoryButton02);
        this.categoryButton3 = (ToggleButton) findViewById(R.id.categoryButton03);
        this.categoryButton4 = (ToggleButton) findViewById(R.id.categoryButton04);
        this.categoryButton5 = (ToggleButton) findViewById(R.id.categoryButton05);
        this.categoryButton6 = (ToggleButton) findViewById(R.id.categoryButton06);
        this.startMatchButton = (Button) findViewById(R.id.btnStartMatch);


        this.categoryButton1.setOnClickListener(new CategorySelectClickListener(this, 0));
        this.categoryButton2.setOnClickListener(new CategorySelectClickListener(this, 1));
        this.categoryButton3.setOnClickListener(new CategorySelectClickListener(this, 2));
        this.categoryButton4.setOnClickListener(new CategorySelectClickListener(this, 3));
        this.categoryButton5.setOnClickListener(new CategorySelectClickListener(this, 4));
        this.categoryButton6.setOnClickListener(new CategorySelectClickListener(this, 5));

        // Re-applies the "on" artwork for restored selections; because those numbers are already
        // in the list, updateCategoryButton adds no duplicates. If nothing was restored, no call
        // is made and the start button keeps its layout state until the first toggle.
        if (this.selectedCategories.contains(1)) {
            this.updateCategoryButton(this.categoryButton1, 1, true);
        }
        if (this.selectedCategories.contains(2)) {
            this.updateCategoryButton(this.categoryButton2, 2, true);
        }
        if (this.selectedCategories.contains(3)) {
            this.updateCategoryButton(this.categoryButton3, 3, true);
        }
        if (this.selectedCategories.contains(4)) {
            this.updateCategoryButton(this.categoryButton4, 4, true);
        }
        if (this.selectedCategories.contains(5)) {
            this.updateCategoryButton(this.categoryButton5, 5, true);
        }
        if (this.selectedCategories.contains(6)) {
            this.updateCategoryButton(this.categoryButton6, 6, true);
        }

        this.loadingVideoView = (VideoView) this.findViewById(R.id.loadingVideoView);
        this.videoViewContainer = (RelativeLayout) this.findViewById(R.id.videoViewContainer);

        String path = "android.resource://" + getPackageName() + "/" + R.raw.loading;

        loadingVideoView.setVideoURI(Uri.parse(path));
        // Puts the video's surface above the window so it draws over the rest of the layout.
        loadingVideoView.setZOrderOnTop(true);

        this.startMatchButton.setOnClickListener(new CategorySelectClickListener(this, 6));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putIntegerArrayList("selectedCategories", this.selectedCategories);
    }

    @Override
    public final void onBackPressed() {
        AppHelpers.logAnalyticsEvent(this, "tap_back_button_on_introduction_select_worries");

        // -2 is the result that IntroductionStartActivity.onActivityResult answers with its own
        // back handling.
        setResult(-2);
        finish();
    }

    /**
     * Sets a toggle's artwork and its membership in selectedCategories from isActionDown, then
     * recomputes the start button; repeating a call with the same arguments leaves the list
     * unchanged.
     */
    public final void updateCategoryButton(ToggleButton toggleButton, int category, boolean isActionDown) {
        if (isActionDown) {
            // activate
            String bgStr = String.format(Locale.US, "introduction_p02_btn%d_on", category);
            // Category 3 gives "introduction_p02_btn3_on", and Locale.US keeps the digit ASCII so
            // the name matches a drawable. getIdentifier returns 0 for a missing name, which
            // getDrawable rejects, so each category needs both an _on and an _off drawable.
            int resId = this.getResources().getIdentifier(bgStr, "drawable", this.getPackageName());
            Drawable bg = this.getResources().getDrawable(resId);

            toggleButton.setBackgroundDrawable(bg);

            if ( ! this.selectedCategories.contains(category)) {
                this.selectedCategories.add(category);
            }
        } else {
            // deactivate
            String bgStr = String.format(Locale.US, "introduction_p02_btn%d_off", category);
            int resId = this.getResources().getIdentifier(bgStr, "drawable", this.getPackageName());
            Drawable bg = this.getResources().getDrawable(resId);

            toggleButton.setBackgroundDrawable(bg);

            if (this.selectedCategories.contains(category)) {
                // The Object cast selects remove(Object) rather than remove(int index). With [3,
                // 5] and category 3, it removes the value 3, where remove(3) would fail as an
                // index out of range.
                this.selectedCategories.remove((Object) category);
            }
        }

        // Start is enabled only while at least one category is selected.
        if (this.selectedCategories.size() > 0) {
            this.startMatchButton.setEnabled(true);
            this.startMatchButton.setBackgroundResource(R.drawable.ripple_effect_button_bluegreen);
        } else {
            this.startMatchButton.setEnabled(false);
            this.startMatchButton.setBackgroundResource(R.drawable.rounded_rect_light_gray);
        }
    }
}
