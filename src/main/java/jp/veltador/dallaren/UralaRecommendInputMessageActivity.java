/*
 * Collects a recommendation message, with listeners on a tap area, a karte button, a template
 * button and an OK button. onCreate wires the views to listener modes 0 to 3, reads which page and
 * top-screen type opened it, and pre-fills a stored message. OK starts enabled only when that
 * message is 100 characters or fewer. onActivityResult places a chosen template into the field and
 * passes a back_to_recommend_top request on to the caller.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import app.support.AppHelpers;

public class UralaRecommendInputMessageActivity extends SubHierarchyActivity {

    public LinearLayout tapView;
    public Button toKarteButton;
    public Button templateButton;
    public EditText messageEdit;
    public TextView messageCounter;
    public Button okButton;

    public String fromPage;
    public String fromTopScreenType;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                // resultCode is checked first, so data is read only for OK results. Only a true
                // back_to_recommend_top is passed up, and this screen then finishes.
                if ((resultCode == Activity.RESULT_OK) &&
                        data.getBooleanExtra("back_to_recommend_top", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("back_to_recommend_top", data.getBooleanExtra("back_to_recommend_top", false));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 1:
                // Request 1 uses the custom result code 1001 to carry a template, which replaces
                // the field's text and logs an analytics event.
                if (resultCode == 1001) {
                    messageEdit.setText(data.getStringExtra("message_template"));
                    AppHelpers.logAnalyticsEvent(this, "tap_urala_recommend_template");
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_urala_recommend_input);
        actionBarHelper.setMode(10);

        tapView = findViewById(R.id.llTapView);
        toKarteButton = findViewById(R.id.toKarteButton);
        templateButton = findViewById(R.id.messageTemplateButton);
        messageEdit = findViewById(R.id.messageEditText);
        messageCounter = findViewById(R.id.messageCounterTextView);
        okButton = findViewById(R.id.okButton);

        tapView.setOnClickListener(new UralaRecommendInputClickListener(this, 0));
        toKarteButton.setOnClickListener(new UralaRecommendInputClickListener(this, 1));
        templateButton.setOnClickListener(new UralaRecommendInputClickListener(this, 2));
        messageEdit.addTextChangedListener(new TextInputWatcher(this, 5));

        // getExtras() must be non-null, so the launching Intent has to carry extras, such as these
        // two.
        fromPage = getIntent().getExtras().getString("extra_urala_recommend_input_from_page");
        fromTopScreenType = getIntent().getExtras().getString("extra_urala_recommend_input_from_top_screen_type");
        okButton.setOnClickListener(new UralaRecommendInputClickListener(this, 3));


        // The emptiness check reads the app module's store, while the shown text comes from the
        // default SharedPreferences. With nothing stored, OK starts disabled. Example: a stored
        // 120-character message is shown but leaves OK disabled.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences defaultSp = (SharedPreferences) IxrerexApp.instance.appModule.source;
        String recommendMessage = defaultSp.getString("urala_recommend_message", "");
        if (recommendMessage.isEmpty()) {
            setOkButtonEnabled(false);
        }else {
            messageEdit.setText(sp.getString("urala_recommend_message", ""));
            setOkButtonEnabled(messageEdit.getText().length() <= 100 );
        }

    }

    /**
     * Enabled state and background are set together, so the button's look always matches whether
     * it accepts taps.
     */
    public final void setOkButtonEnabled(boolean enabled) {
        okButton.setEnabled(enabled);
        if (enabled) {
            okButton.setBackgroundResource(R.drawable.urala_recommend_input_ok_btn_enabled_background);
        }else {
            okButton.setBackgroundResource(R.drawable.urala_recommend_input_ok_btn_background);
        }
    }

}
