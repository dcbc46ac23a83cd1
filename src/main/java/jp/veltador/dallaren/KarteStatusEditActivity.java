/*
 * Edits one karte field, picked by the "position" extra (0–7), and makes only that field's widgets
 * visible; the "parameter" extra carries the current value. Position 0 parses the value as JSON
 * with four name keys. The other positions read it as a plain string: milliseconds for birthday
 * and birth time, a numeric code for birthplace and blood type, and text for gender, marital
 * status and relationship. Cancel, save and the picker fields get listeners built with this
 * activity and a numeric code. The result stays 0 unless another is set before finishing.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.internal.measurement.m3_2;

import app.lock.IntentFilterFactory;
import app.util.ImageLoader;
import jp.veltador.dallaren.couchdb.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public class KarteStatusEditActivity extends DallaRenBaseActivity {
    public TextView titleView;
    public TextView counterView;
    public EditText userNameEdit;
    public EditText userKanaNameEdit;
    public EditText firstNameEdit;
    public EditText kanaFirstNameEdit;
    public EditText birthdayEdit;
    public Button birthplaceButton;
    public EditText birthtimeEdit;
    public Button bloodTypeButton;
    public Button maritalStatusButton;
    public EditText relationshipEdit;
    public Editable userNameEditable;
    public Editable userKanaNameEditable;
    public Editable firstNameEditable;
    public Editable kanaFirstNameEditable;
    public RadioGroup genderGroup;
    public Intent intent;
    /**
     * Birthday in milliseconds as read from the extra; Long.MIN_VALUE means not set and shows an
     * empty field.
     */
    public long birthdayMillis;
    /**
     * Birth time in milliseconds; Long.MIN_VALUE means unknown and shows "不明".
     */
    public long birthtimeMillis;
    public int selectedBirthplace;
    public int selectedBloodType;
    public String selectedMaritalStatus;

    /** Caps how many characters a name field takes; Integer.MAX_VALUE lifts the cap again. */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Keeps only the hiragana of a kana field, so "やまダ1" becomes "やま". */
    public static String sanitizeText(KarteStatusEditActivity activity, String text) {
        StringBuilder kana = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // U+3040–U+309F is the Unicode hiragana block, so the prolonged sound mark ー (U+30FC)
            // is dropped; an empty input returns "".
            if (c >= '\u3040' && c <= '\u309F') {
                kana.append(c);
            }
        }
        return kana.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karte_status_edit);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.intent = getIntent();

        this.titleView = (TextView) findViewById(R.id.title);
        this.counterView = (TextView) findViewById(R.id.tvCounter);
        LinearLayout etUserNameLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);


        LinearLayout cancelBtn = (LinearLayout) findViewById(R.id.btnCancel);
        // Code 0 is cancel and code 1 is save; the birthday and birth time fields below use codes
        // 2 and 3 on the same listener class.
        cancelBtn.setOnClickListener(new KarteStatusEditClickListener(this, 0));

        LinearLayout saveBtn = (LinearLayout) findViewById(R.id.btnSave);
        saveBtn.setOnClickListener(new KarteStatusEditClickListener(this, 1));

        this.userNameEdit = (EditText) findViewById(R.id.etUserName);
        this.userNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        this.userKanaNameEdit = (EditText) findViewById(R.id.etUserKanaName);
        this.userKanaNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        this.firstNameEdit = (EditText) findViewById(R.id.etUserFirstName);
        this.firstNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        this.kanaFirstNameEdit = (EditText) findViewById(R.id.etUserKanaFirstName);
        this.kanaFirstNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        this.birthdayEdit = (EditText) findViewById(R.id.etBirthday);
        this.birthdayEdit.setOnClickListener(new KarteStatusEditClickListener(this, 2));

        this.genderGroup = (RadioGroup) findViewById(R.id.rgGender);

        this.birthplaceButton = (Button) findViewById(R.id.spBirthplace);
        this.birthplaceButton.setOnClickListener(new BirthplaceClickListener(this));

        this.birthtimeEdit = (EditText) findViewById(R.id.etBirthtime);
        this.birthtimeEdit.setOnClickListener(new KarteStatusEditClickListener(this, 3));

        this.bloodTypeButton = (Button) findViewById(R.id.spBlooType);
        this.bloodTypeButton.setOnClickListener(new BloodTypeClickListener2(this));

        this.maritalStatusButton = (Button) findViewById(R.id.spMaritalStatus);
        this.maritalStatusButton.setOnClickListener(new MarriageStatusClickListener(this));

        this.relationshipEdit = (EditText) findViewById(R.id.etUserRelationship);
        this.relationshipEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        // Null when the extra is absent; several cases below replace null with an empty string
        // before use.
        String string = intent.getStringExtra("parameter");
        JSONObject jsonObject = new JSONObject();


        // The default of 11 matches no case, so without a position no field is filled or shown and
        // only the result is set.
        switch (intent.getIntExtra("position", 11)) {
            case 0:
                try {
                    // org.json getString throws when a key is missing, which sends this case to
                    // the catch. Fields filled before the missing key keep their text; later
                    // fields get neither text nor listeners.
                    jsonObject = new JSONObject(string);
                    setTitle("氏名");
                    this.titleView.setText("氏名");

                    this.userNameEdit.setText(jsonObject.getString("name"));
                    this.userNameEdit.setVisibility(View.VISIBLE);

                    String userNameStr = jsonObject.getString("name");
                    // A name whose ImageLoader.getByteLength is 16 or more is capped at its
                    // current character count, but only while userNameEditable is unset. For
                    // example, a 6-character name measuring 18 is held to 6 characters.
                    if (this.userNameEditable == null && ImageLoader.getByteLength(userNameStr) >= 2 * 8) {
                        limitLength(this.userNameEdit, this.userNameEdit.getText().length());
                    }
                    // Watcher codes 0–3 follow the four name fields in order; code 4 is used by
                    // the relationship field.
                    this.userNameEdit.addTextChangedListener(new KarteStatusTextWatcher(this, 0));

                    this.userKanaNameEdit.setText(jsonObject.getString("kana_name"));
                    this.userKanaNameEdit.setVisibility(View.VISIBLE);

                    String userKanaNameStr = jsonObject.getString("kana_name");
                    if (this.userKanaNameEditable == null && ImageLoader.getByteLength(userKanaNameStr) >= 2 * 8) {
                        limitLength(this.userKanaNameEdit, this.userKanaNameEdit.getText().length());
                    }
                    this.userKanaNameEdit.addTextChangedListener(new KarteStatusTextWatcher(this, 1));

                    this.firstNameEdit.setText(jsonObject.getString("first_name"));
                    this.firstNameEdit.setVisibility(View.VISIBLE);

                    String firstNameStr = jsonObject.getString("first_name");
                    if (this.firstNameEditable == null && ImageLoader.getByteLength(firstNameStr) >= 2 * 8) {
                        limitLength(this.firstNameEdit, this.firstNameEdit.getText().length());
                    }
                    this.firstNameEdit.addTextChangedListener(new KarteStatusTextWatcher(this, 2));

                    this.kanaFirstNameEdit.setText(jsonObject.getString("kana_first_name"));
                    this.kanaFirstNameEdit.setVisibility(View.VISIBLE);

                    String kanaFirstNameStr = jsonObject.getString("kana_first_name");
                    if (this.kanaFirstNameEditable == null && ImageLoader.getByteLength(kanaFirstNameStr) >= 2 * 8) {
                        limitLength(this.kanaFirstNameEdit, this.kanaFirstNameEdit.getText().length());
                    }
                    this.kanaFirstNameEdit.addTextChangedListener(new KarteStatusTextWatcher(this, 3));

                    // Focus codes 0 and 1 go to the two kana fields, and 2 and 3 to the plain name
                    // fields.
                    this.userKanaNameEdit.setOnFocusChangeListener(new KarteFocusChangeListener(this, 0));
                    this.kanaFirstNameEdit.setOnFocusChangeListener(new KarteFocusChangeListener(this, 1));

                    this.userNameEdit.setOnFocusChangeListener(new KarteFocusChangeListener(this, 2));
                    this.firstNameEdit.setOnFocusChangeListener(new KarteFocusChangeListener(this, 3));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                setTitle("生年月日");
                this.titleView.setText("生年月日");

                // The parameter must be a decimal count of milliseconds; Long.MIN_VALUE shows an
                // empty field instead of m3_2.b's text.
                long birthdayMillis = Long.valueOf(string);
                this.birthdayMillis = birthdayMillis;

                String birthday = birthdayMillis != Long.MIN_VALUE ? m3_2.b(birthdayMillis) : "";
                this.birthdayEdit.setText(birthday);
                this.birthdayEdit.setVisibility(View.VISIBLE);
                break;
            case 2:
                setTitle("性別");

                this.titleView.setText("性別");

                String gender = string != null ? string : "";
                // Only "male" and "other" select their own buttons; "female", an empty string or
                // any other value checks rbFemale.
                this.genderGroup.check(gender.equals("male") ? R.id.rbMale : (gender.equals("other") ? R.id.rbOtherGender : R.id.rbFemale));
                this.genderGroup.setVisibility(View.VISIBLE);
                break;
            case 3:
                setTitle("出生地");
                this.titleView.setText("出生地");

                // The parameter must be a decimal code, which m3_2.v turns into the label shown.
                int pref = Integer.valueOf(string != null ? string : "");
                this.birthplaceButton.setText(m3_2.v(pref, this));
                this.birthplaceButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                setTitle("出生時間");
                this.titleView.setText("出生時間");

                long birthtimeMillis = Long.valueOf(string);
                this.birthtimeMillis = birthtimeMillis;

                // The text comes from m3_2.e applied to m3_2.f and m3_2.g of the millis;
                // Long.MIN_VALUE shows "不明" instead.
                String birthtime = birthtimeMillis != Long.MIN_VALUE
                        ? (m3_2.e(m3_2.f(birthtimeMillis), m3_2.g(birthtimeMillis)))
                        : "不明";
                this.birthtimeEdit.setText(birthtime);
                this.birthtimeEdit.setVisibility(View.VISIBLE);
                break;
            case 5:
                setTitle("血液型");
                this.titleView.setText("血液型");

                // The parameter must be a decimal code accepted by User.BloodTypeEnum.valueOf; the
                // button shows that value's name.
                this.bloodTypeButton.setText(User.BloodTypeEnum.valueOf(Integer.valueOf(string != null ? string : "").intValue()).getName());
                this.bloodTypeButton.setVisibility(View.VISIBLE);
                break;
            case 6:
                setTitle("婚姻状態");
                this.titleView.setText("婚姻状態");
                this.maritalStatusButton.setText(m3_2.u(string != null ? string : ""));
                this.maritalStatusButton.setVisibility(View.VISIBLE);
                break;
            case 7:
                setTitle("あなたとの関係");
                this.titleView.setText("あなたとの関係");
                this.relationshipEdit.setText(string != null ? string : "");
                this.relationshipEdit.setVisibility(View.VISIBLE);

                this.counterView.setVisibility(View.VISIBLE);
                // Shows the starting count; for example, "友人" gives "2 / 20".
                this.counterView.setText(relationshipEdit.getText().length() + " / 20");
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(20);
                // The 20-character LengthFilter matches the counter's limit; setFilters replaces
                // any filters the field had.
                this.relationshipEdit.setFilters(FilterArray);
                this.relationshipEdit.addTextChangedListener(new KarteStatusTextWatcher(this, 4));
                break;
        }


        // 0 is RESULT_CANCELED, so closing without another setResult reports a cancel.
        setResult(0);
    }

    // ひらがなだけを残す
    public static String filterHiragana(KarteStatusEditActivity kse, String strText) {
        // Gives the same result as sanitizeText by testing each char against the hiragana block
        // with a regex. A character outside the basic plane takes two chars, neither of which
        // matches, so it is dropped.
        String retText = "";
        for (int i = 0; i < strText.length(); i++) {
            if (strText.substring(i, i + 1).matches("^[\\u3040-\\u309F]+$")) {
                retText = IntentFilterFactory.createBuilder(retText)
                        .append(strText.substring(i, i + 1))
                        .toString();
            }
        }
        return retText;
    }


    /**
     * Same effect as setMaxLength: the field's filters are replaced by a single cap of limitLen
     * characters.
     */
    public static void limitLength(EditText text, int limitLen) {
        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitLen)});
    }
}
