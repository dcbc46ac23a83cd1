/*
 * Second tutorial page that collects a birthday and a gender choice, and enables the start button
 * once a choice is made. Clicks go to TutorialClickListener instances, one per control, told apart
 * by an index. The selections live in the app module's tutorial fields 0 and 1 rather than in this
 * fragment. onSaveInstanceState copies them into the bundle, and onActivityCreated restores the
 * button states from it or, on a fresh start, clears both fields.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Calendar;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import app.picker.CustomDatePickerDialog;

public class SecondTutorialFragment extends BaseFragment {

    public static final int MODE_DEFAULT = 0;
    public Calendar calendar;
    public EditText birthdayField;
    public Button confirmButton;
    public Button femaleButton;
    public Button maleButton;
    public Button otherButton;
    public ImageView balloonImage;
    public CustomDatePickerDialog tutorialState = null;
    public long timestamp = 0L;

    /**
     * Sets the active background and enables the button. The disabled gray look is set inline
     * wherever it is needed.
     */
    public final void enableStartButton() {
        this.confirmButton.setBackground(this.getView().getResources().getDrawable(R.drawable.start_button));
        this.confirmButton.setEnabled(true);
    }

    /**
     * Deselects all three gender buttons so the caller can then select exactly one.
     */
    public final void clearSelections() {
        this.maleButton.setSelected(false);
        this.femaleButton.setSelected(false);
        this.otherButton.setSelected(false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.balloonImage = (ImageView) this.getView().findViewById(R.id.startBalloon);

        Animation balloonAnim;
        // The balloon hint animates only when the app module enables it; otherwise INVISIBLE keeps
        // its layout space.
        if (IxrerexApp.instance.appModule.isStartBalloonEnabled()) {
            this.balloonImage.setVisibility(View.VISIBLE);
            balloonAnim = AnimationUtils.loadAnimation(this.getActivity(), R.anim.balloon_transition);
            this.balloonImage.startAnimation(balloonAnim);
        } else {
            this.balloonImage.setVisibility(View.INVISIBLE);
        }

        this.confirmButton = ((Button) this.getView().findViewById(R.id.confirmBtn));
        // The button starts disabled and gray until a restored or new selection enables it.
        this.confirmButton.setBackground(this.getView().getResources().getDrawable(R.drawable.tutorial_button_light_gray));
        this.confirmButton.setEnabled(false);
        // Indices 0 to 4 bind the confirm button, birthday field, female, male and other buttons
        // to the same listener class.
        this.confirmButton.setOnClickListener(new TutorialClickListener(this, 0));
        this.birthdayField = (EditText) this.getView().findViewById(R.id.birthday);
        this.birthdayField.setOnClickListener(new TutorialClickListener(this, 1));
        this.femaleButton = (Button) this.getView().findViewById(R.id.btnFemale);
        this.maleButton = (Button) this.getView().findViewById(R.id.btnMale);
        this.otherButton = (Button) this.getView().findViewById(R.id.btnOther);
        this.femaleButton.setOnClickListener(new TutorialClickListener(this, 2));
        this.maleButton.setOnClickListener(new TutorialClickListener(this, 3));
        this.otherButton.setOnClickListener(new TutorialClickListener(this, 4));

        if (savedInstanceState != null) {
            String secondSelection = savedInstanceState.getString("SECOND_TUTORIAL_SELECTED_ITEM");
            String firstSelection;
            // A non-empty second field enables the button. The first-field switch below runs
            // afterwards, though, and an empty first field disables it again.
            if (secondSelection != null && !secondSelection.isEmpty()) {
                this.enableStartButton();
            }

            firstSelection = savedInstanceState.getString("FIRST_TUTORIAL_SELECTED_ITEM");
            // Null is read as empty, because a switch on a null String throws.
            if (firstSelection == null) {
                firstSelection = "";
            }
            // Maps the stored value to a case: empty gives 1, female 0, male 2 and other 3. Any
            // other value keeps -1, which matches no case and leaves the buttons as set above.
            byte selectedIndex = -1;
            switch (firstSelection) {
                case "":
                    selectedIndex = 1;
                    break;
                case "female":
                    selectedIndex = 0;
                    break;
                case "male":
                    selectedIndex = 2;
                    break;
                case "other":
                    selectedIndex = 3;
            }

            // Case 1 restores the gray, disabled start button with nothing selected. Each gender
            // case enables the button and selects only its own button; for example, a saved male
            // gives 2, which selects maleButton.
            switch (selectedIndex) {
                case 0:
                    this.enableStartButton();
                    this.clearSelections();
                    this.femaleButton.setSelected(true);
                    break;
                case 1:
                    this.confirmButton.setBackground(this.getView().getResources().getDrawable(R.drawable.tutorial_button_light_gray));
                    this.confirmButton.setEnabled(false);
                    this.clearSelections();
                    break;
                case 2:
                    this.enableStartButton();
                    this.clearSelections();
                    this.maleButton.setSelected(true);
                    break;
                case 3:
                    this.enableStartButton();
                    this.clearSelections();
                    this.otherButton.setSelected(true);
            }
        } else {
            // A fresh start wipes both stored tutorial fields, so values left from an earlier run
            // are not shown.
            IxrerexApp.instance.appModule.setTutorialField(1, "");
            IxrerexApp.instance.appModule.setTutorialField(0, "");
            this.confirmButton.setBackground(this.getView().getResources().getDrawable(R.drawable.tutorial_button_light_gray));
            this.confirmButton.setEnabled(false);
            this.clearSelections();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_second_tutorial_page, null);
        return v;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the app module at save time, so the bundle holds whatever the two fields contain
        // at that moment.
        outState.putString("SECOND_TUTORIAL_SELECTED_ITEM", IxrerexApp.instance.appModule.getTutorialField(1));
        outState.putString("FIRST_TUTORIAL_SELECTED_ITEM", IxrerexApp.instance.appModule.getTutorialField(0));
    }
}
