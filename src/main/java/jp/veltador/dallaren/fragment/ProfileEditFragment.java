/*
 * Shows and edits one partner profile: names with kana readings, birthday, birth time, gender,
 * blood type, prefecture, marital status and relationship. The host activity must implement
 * SelectionListener. The static factories pack every value into the argument Bundle, and onCreate
 * unpacks them into public fields. onCreateView binds the views and applies read-only mode, and
 * refreshViews, run from onActivityCreated and from onResume until the first pause, writes the
 * fields into the views and attaches watchers and click handlers. hasSameProfile compares an
 * edited UserPartnerInfo with the copy held by the host's pager adapter, and updateSaveButton
 * enables saving only when both kana fields are empty or hiragana.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.KarteController;
import app.util.ImageLoader;
import com.google.android.gms.internal.ads.ly;
import com.google.android.gms.internal.measurement.m3_2;
import jp.veltador.dallaren.FirstPartnerInformationActivity;
import jp.veltador.dallaren.KarteActivity;
import jp.veltador.dallaren.KarteSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;
import sharing.ClickHandler;
import app.picker.CustomDatePickerDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public final class ProfileEditFragment extends BaseFragment2 {
    public static final int DEFAULT_VALUE = 0;
    public String name, firstName, kanaName, kanaFirstName;
    /**
     * -1 means not chosen and 0 means unknown; a code of 1 or more is shifted down by one before
     * lookup in refreshViews.
     */
    public int prefecture;
    public String maritalStatus;
    /**
     * Birthday in millis: 0 means not chosen and shows 選択する, Long.MIN_VALUE means unknown and
     * shows 不明, and any other value is a real date.
     */
    public long birthdayMillis = 0L;
    /**
     * Birth time: Long.MIN_VALUE means not chosen and -1 means unknown, the reverse of the
     * birthday sentinels, so this default reads as unknown when no arguments arrive.
     */
    public long birthTimeMillis = -1L;
    public Calendar birthdayCalendar;
    public int bloodType;
    public String gender;
    public EditText userNameEdit, firstNameEdit, kanaNameEdit, kanaFirstNameEdit;

    public Editable nameEditable, firstNameEditable, kanaNameEditable, kanaFirstNameEditable;
    public TextView nameCountView, firstNameCountView, kanaNameCountView, kanaFirstNameCountView;

    public TextView birthdayView, birthTimeView, genderView, bloodTypeView, prefectureView, maritalStatusView;
    public String relationship;
    public TextView relationshipCountView;
    public EditText relationshipEdit;
    public LinearLayout saveButton;
    public int index;
    public SelectionListener informationListener;
    public UserPartnerInfo partnerInfo;
    public String usage;
    public final HashMap values = new HashMap();
    /**
     * Set by onPause; while true, onResume leaves the views as they are instead of refilling them
     * from the fields.
     */
    public boolean isPaused = false;
    /**
     * Replaced in onCreate only when the arguments carry arg_fragment_type.
     */
    public PartnerInfoRequestType fragmentType = PartnerInfoRequestType.TYPE_NORMAL;

    public LinearLayout firstPartnerHintLayout;

    /**
     * Comes from arg_is_edit. When false, the text fields become unfocusable, the save button is
     * hidden and tvClear is disabled.
     */
    public boolean isEdit;
    public View spaceAtBottom;

    /**
     * Picks the stored profile to compare against from the host. For KarteActivity or
     * KarteSubHierarchyActivity it uses the controller's pager adapter, chosen by usage; for
     * FirstPartnerInformationActivity it uses that host's adapter. A missing stored copy is
     * replaced by a fresh createDefault, createSub or createSub2 object.
     */
    public static boolean hasSameProfile(ProfileEditFragment fragment, UserPartnerInfo param) {
        KarteController controller = null;
        if (fragment.getActivity() instanceof KarteActivity) {
            controller = ((KarteActivity) fragment.getActivity()).karteController;
        } else if (fragment.getActivity() instanceof KarteSubHierarchyActivity) {
            controller = ((KarteSubHierarchyActivity) fragment.getActivity()).presenter;
        }

        // With neither a controller nor a first-partner host there is nothing to compare against,
        // so the profile counts as unchanged.
        if (controller == null && !(fragment.getActivity() instanceof FirstPartnerInformationActivity)) {
            return true;
        }

        UserPartnerInfo compareObject = null;
        if (!(fragment.getActivity() instanceof FirstPartnerInformationActivity)) {
            // Any usage other than "default" or "sub" falls through to the sub2 copy.
            if (fragment.usage.equals("default")) {
                compareObject = controller.pagerAdapter.defaultPartnerInfo == null ? UserPartnerInfo.createDefault() : controller.pagerAdapter.defaultPartnerInfo;
            } else if (fragment.usage.equals("sub")) {
                compareObject = controller.pagerAdapter.subPartnerInfo == null ? UserPartnerInfo.createSub() : controller.pagerAdapter.subPartnerInfo;
            } else {
                compareObject = controller.pagerAdapter.sub2PartnerInfo == null ? UserPartnerInfo.createSub2() : controller.pagerAdapter.sub2PartnerInfo;
            }
        } else {
            if (fragment.usage.equals("default")) {
                compareObject = ((FirstPartnerInformationActivity) fragment.getActivity()).host.pagerAdapter.partnerInfo == null ? UserPartnerInfo.createDefault() : ((FirstPartnerInformationActivity) fragment.getActivity()).host.pagerAdapter.partnerInfo;
            }
        }


        try {
            // Reflects over the fields declared directly on param's runtime class and compares
            // only the eleven profile fields named below.
            Field[] fields = param.getClass().getDeclaredFields();
            for (Field field : fields) {
                // setAccessible lets field.get read non-public members.
                field.setAccessible(true);
                Object value1 = field.get(param); // 対象のオブジェクトからフィールドの値を取得
                Object value2 = field.get(compareObject); // 対象のオブジェクトからフィールドの値を取得
                if ((field.getName().equals("mName")
                        || field.getName().equals("mFirstName")
                        || field.getName().equals("mKanaName")
                        || field.getName().equals("mKanaFirstName")
                        || field.getName().equals("mBirthday")
                        || field.getName().equals("mGender")
                        || field.getName().equals("mBloodType")
                        || field.getName().equals("mBirthtime")
                        || field.getName().equals("mPrefecture")
                        || field.getName().equals("mMaritalStatus")
                        || field.getName().equals("mRelationship"))) {
                    // A null on either side skips the field, so a cleared value never counts as a
                    // change. Otherwise both values are compared as strings: mBirthday 100 against
                    // 100 matches, while mName "a" against "b" returns false at once.
                    if (value1 != null && value2 != null) {
                        if (!String.valueOf(value1).equals(String.valueOf(value2))) {
                            return false;
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
        }

        // Reached when every compared field matches, or when a field could not be read, because an
        // IllegalAccessException ends the loop silently.
        return true;
    }

    /**
     * Keeps only characters in the hiragana block U+3040 to U+309F, checked one UTF-16 unit at a
     * time. For example, "やまダ1" gives "やま", and characters outside the BMP are dropped because
     * neither surrogate half matches.
     */
    public static String keepHiragana(ProfileEditFragment fragment, String str) {
        String result = "";
        for (int i = 0; i < str.length(); i++) {
            String word = str.substring(i, i + 1);
            if (word.matches("^[\\u3040-\\u309F]+$")) {
                result += str.substring(i, i + 1);
            }
        }

        return result;
    }

    /**
     * Empty kana fields are allowed, but a non-empty one must be wholly hiragana. "たろう" passes,
     * while "タロウ" or "たろう1" disables the button and returns before the enable step.
     */
    public static void updateSaveButton(ProfileEditFragment fragment) {
        String kanaNameValue = fragment.kanaNameEdit.getText()
                .toString();
        if (!kanaNameValue.isEmpty() && !kanaNameValue.matches("^[\\u3040-\\u309F]+$")) {
            fragment.disableSaveButton();
            return;
        }
        String firstNameKanaValue = fragment.kanaFirstNameEdit.getText()
                .toString();
        if (!firstNameKanaValue.isEmpty() && !firstNameKanaValue.matches("^[\\u3040-\\u309F]+$")) {
            fragment.disableSaveButton();
            return;
        }

        // Reached only when both kana fields pass. It uses the view's resources, so the fragment
        // must already have a view.
        fragment.saveButton.setBackground(fragment.getView().getResources()
                .getDrawable(R.drawable.shape_status_active));
        fragment.saveButton.setEnabled(true);
    }

    /**
     * 保存ボタンの無効化
     */
    public void disableSaveButton() {
        // Swaps to the paused background and turns clicks off; getView() must be non-null here.
        saveButton.setBackground(getView().getResources()
                .getDrawable(R.drawable.shape_status_paused));
        saveButton.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start refreshViews runs here as well as from onActivityCreated. After a pause,
        // the fields are not pushed back over the views.
        if (!isPaused) {
            refreshViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    public static ProfileEditFragment newInstance(int index, UserPartnerInfo userPartnerInfo, String name, String kanaName, String firstName, String kanaFirstName, long birthday, long birthtime, String gender, int prefecture, String relationship, String usage, int bloodType, String maritalStraus, boolean isReadOnly) // factory
    {
        // The model is stored as a new UserPartnerInfo built from the given one. arg_is_edit holds
        // the inverse of isReadOnly, and the loose values sit beside the model under the keys
        // onCreate reads.
        ProfileEditFragment editFragment = new ProfileEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", new UserPartnerInfo(userPartnerInfo));
        args.putInt("index", index);
        args.putString("name", name);
        args.putString("kana_name", kanaName);
        args.putString("first_name", firstName);
        args.putString("kana_first_name", kanaFirstName);
        args.putLong("birthday", birthday);
        args.putLong("birthtime", birthtime);
        args.putString("gender", gender);
        args.putInt("prefecture", prefecture);
        args.putInt("bloodType", bloodType);
        args.putString("maritalStatus", maritalStraus);
        args.putString("relationship", relationship);
        args.putString("usage", usage);
        args.putBoolean("arg_is_edit", !isReadOnly);

        editFragment.setArguments(args);
        return editFragment;
    }

    public static ProfileEditFragment newInstanceWithType(int index,
                                                          UserPartnerInfo userPartnerInfo,
                                                          String name,
                                                          String kanaName,
                                                          String firstName,
                                                          String kanaFirstName,
                                                          long birthday,
                                                          long birthtime,
                                                          String gender,
                                                          int prefecture,
                                                          String relationship,
                                                          String usage,
                                                          int bloodType,
                                                          String maritalStraus,
                                                          boolean isReadOnly,
                                                          PartnerInfoRequestType type) // factory
    {

        // Fragmentに渡したい情報を追加
        Bundle args = new Bundle();
        args.putSerializable("model", new UserPartnerInfo(userPartnerInfo));
        args.putInt("index", index);
        args.putString("name", name);
        args.putString("kana_name", kanaName);
        args.putString("first_name", firstName);
        args.putString("kana_first_name", kanaFirstName);
        args.putLong("birthday", birthday);
        args.putLong("birthtime", birthtime);
        args.putString("gender", gender);
        args.putInt("prefecture", prefecture);
        args.putInt("bloodType", bloodType);
        args.putString("maritalStatus", maritalStraus);
        args.putString("relationship", relationship);
        args.putString("usage", usage);
        args.putBoolean("arg_is_edit", !isReadOnly);

        ProfileEditFragment editFragment = new ProfileEditFragment();

        // args was built above without this key, so the type, even a null one, is always stored.
        if (!args.containsKey("arg_fragment_type")) {
            args.putSerializable("arg_fragment_type", type);
        }

        editFragment.setArguments(args);
        return editFragment;
    }

    public static ProfileEditFragment newInstanceFromPartner(int index, UserPartnerInfo userPartnerInfo, boolean isReadOnly) {
        // Takes every loose value from the partner itself. The model is copied here and copied
        // again inside newInstance.
        return newInstance(index, new UserPartnerInfo(userPartnerInfo), userPartnerInfo.getName(), userPartnerInfo.getKanaName(), userPartnerInfo.getFirstName(), userPartnerInfo.getKanaFirstName(), userPartnerInfo.getBirthday(), userPartnerInfo.getBirthtime(), userPartnerInfo.getGender(), userPartnerInfo.getPrefecture(), userPartnerInfo.getRelationship(), userPartnerInfo.getUsage(), userPartnerInfo.getBloodType(), userPartnerInfo.getMaritalStatus(), isReadOnly);
    }

    //***********************
    // Android 本来のフック
    //***********************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its declared default, such as birthTimeMillis -1
        // (unknown) and fragmentType TYPE_NORMAL.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            name = getArguments().getString("name");
            kanaName = getArguments().getString("kana_name");
            firstName = getArguments().getString("first_name");
            kanaFirstName = getArguments().getString("kana_first_name");
            getArguments().getLong("birthday");
            birthdayMillis = getArguments().getLong("birthday");
            getArguments().getLong("birthtime");
            birthTimeMillis = getArguments().getLong("birthtime");
            gender = getArguments().getString("gender");
            prefecture = getArguments().getInt("prefecture");
            bloodType = getArguments().getInt("bloodType");
            maritalStatus = getArguments().getString("maritalStatus");
            relationship = getArguments().getString("relationship");
            usage = getArguments().getString("usage");
            partnerInfo = (UserPartnerInfo) getArguments().getSerializable("model");
            // Defaults to editable when the key is absent.
            isEdit = getArguments().getBoolean("arg_is_edit", true);

            if (getArguments().containsKey("arg_fragment_type")) {
                fragmentType = (PartnerInfoRequestType) getArguments().getSerializable("arg_fragment_type");
            }

        }
    }

    /**
     * Attach to a target activity to receive event.
     *
     * @param activity Host activity. Must implement {@link SelectionListener}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity doubles as the listener, so a host that does not implement
            // SelectionListener fails here at attach time with a ClassCastException.
            informationListener = (SelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Don't implement KarteInformationListener.");
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has bound the view fields by this point, which refreshViews depends on.
        refreshViews();
    }

    /**
     * Must run after onCreateView because it uses every view field and getView(). It can run more
     * than once, so each call writes text, filters and click handlers afresh.
     */
    public void refreshViews() {
        // The numeric argument differs per field: 1 is name, 2 is first name, 3 is kana name, 4 is
        // kana first name, and 0 (below) is relationship.
        final FormTextWatcher nameWatcher = new FormTextWatcher(this, 1);
        final FormTextWatcher firstNameWatcher = new FormTextWatcher(this, 2);
        final FormTextWatcher kanaNameWatcher = new FormTextWatcher(this, 3);
        final FormTextWatcher kanaFirstNameWatcher = new FormTextWatcher(this, 4);

        // 名前入力
        userNameEdit.removeTextChangedListener(nameWatcher);
        firstNameEdit.removeTextChangedListener(firstNameWatcher);
        kanaNameEdit.removeTextChangedListener(kanaNameWatcher);
        kanaFirstNameEdit.removeTextChangedListener(kanaFirstNameWatcher);
        userNameEdit.setText(name);
        firstNameEdit.setText(firstName);
        kanaNameEdit.setText(kanaName);
        kanaFirstNameEdit.setText(kanaFirstName);
        String name = this.name;
        // When no Editable is held yet and the stored value measures 16 or more by
        // ImageLoader.textLength, the field is capped at its current text length. It can then be
        // shortened but not extended; the two kana fields also get CharacterFilter(1).
        if (nameEditable == null && ImageLoader.textLength(name) >= 16) {
            applyLengthFilter(userNameEdit, userNameEdit.getText()
                .length(), false);
        }
        userNameEdit.addTextChangedListener(nameWatcher);

        String firstName = this.firstName;
        if (firstNameEditable == null && ImageLoader.textLength(firstName) >= 16) {
            applyLengthFilter(firstNameEdit, firstNameEdit.getText()
                .length(), false);
        }
        firstNameEdit.addTextChangedListener(firstNameWatcher);

        String kanaName = this.kanaName;
        if (kanaNameEditable == null && ImageLoader.textLength(kanaName) >= 16) {
            applyLengthFilter(kanaNameEdit, kanaNameEdit.getText()
                .length(), true);
        }
        kanaNameEdit.addTextChangedListener(kanaNameWatcher);

        String kanaFirstName = this.kanaFirstName;
        if (kanaFirstNameEditable == null && ImageLoader.textLength(kanaFirstName) >= 16) {
            applyLengthFilter(kanaFirstNameEdit, kanaFirstNameEdit.getText()
                .length(), true);
        }
        kanaFirstNameEdit.addTextChangedListener(kanaFirstNameWatcher);

        // Focus listener arguments 0 to 3 follow the four name fields in order.
        userNameEdit.setOnFocusChangeListener(new InputSanitizeFocusListener(this, 0));
        firstNameEdit.setOnFocusChangeListener(new InputSanitizeFocusListener(this, 1));
        kanaNameEdit.setOnFocusChangeListener(new InputSanitizeFocusListener(this, 2));
        kanaFirstNameEdit.setOnFocusChangeListener(new InputSanitizeFocusListener(this, 3));

        // 誕生日
        if (birthdayMillis == 0L) {
            birthdayView.setText("選択する");
            ly.q(this, R.color.edit_user_profile_text_hint, birthdayView);
        } else if (birthdayMillis == Long.MIN_VALUE) {
            birthdayView.setText("不明");
            ly.q(this, R.color.text_black, birthdayView);
        } else {
            Calendar c = m3_2.a(birthdayMillis);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            birthdayView.setText(dateFormat.format(c.getTime()));
            ly.q(this, R.color.text_black, birthdayView);
        }
        // Click listener arguments 0 to 6, here and below, go to birthday, birth time, gender,
        // blood type, prefecture, marital status and the save button, in that order.
        birthdayView.setOnClickListener(new KarteFieldClickListener(this, 0));

        // 生まれた時刻
        if (birthTimeMillis == Long.MIN_VALUE) {
            birthTimeView.setText("選択する");
            ly.q(this, R.color.edit_user_profile_text_hint, birthTimeView);
        } else if (birthTimeMillis == -1L) {
            birthTimeView.setText("不明");
            ly.q(this, R.color.text_black, birthTimeView);
        } else {
            // Only the hour and minute from m3_2.f and m3_2.g are set on today's Calendar, since
            // HH:mm prints nothing else.
            int hourOfDay = m3_2.f(birthTimeMillis);
            int minuteOfHour = m3_2.g(birthTimeMillis);
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minuteOfHour);

            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            birthTimeView.setText(dateFormat.format(cal.getTime()));
            ly.q(this, R.color.text_black, birthTimeView);
        }
        birthTimeView.setEnabled(true);
        birthTimeView.setOnClickListener(new KarteFieldClickListener(this, 1));

        genderView.setEnabled(true);
        // 未設定または空白のみの場合は未選択扱い
        boolean isBlankGender = true;
        // Scans by code point, so a null or whitespace-only gender such as "  " counts as
        // unselected, while " x" does not.
        if (this.gender != null) {
            for (int i = 0; i < gender.length(); ) {
                int codePoint = gender.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    isBlankGender = false;
                    break;
                }
                i += Character.charCount(codePoint);
            }
        }
        if (isBlankGender) {
            genderView.setText("選択する");
            ly.q(this, R.color.edit_user_profile_text_hint, genderView);
        } else {
            genderView.setText(m3_2.n(gender));
            ly.q(this, R.color.text_black, genderView);
        }

        genderView.setOnClickListener(new KarteFieldClickListener(this, 2));

        bloodTypeView.setEnabled(true);
        // Notset's index marks an unchosen blood type. Any other index becomes a name through
        // BloodTypeEnum.valueOf and gets the normal text colour.
        bloodTypeView.setText((bloodType != User.BloodTypeEnum.Notset.getIndex()) ? User.BloodTypeEnum.valueOf(bloodType)
            .getName() : "選択する");

        bloodTypeView.setTextColor((bloodType != User.BloodTypeEnum.Notset.getIndex()) ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.edit_user_profile_text_hint));

        bloodTypeView.setOnClickListener(new KarteFieldClickListener(this, 3));

        // Prefecture
        prefectureView.setEnabled(true);

        // -1 shows 選択する and 0 shows 不明. Other codes are shifted down by one before m3_2.v, so
        // prefecture 13 looks up entry 12.
        prefectureView.setText(prefecture == -1 ? "選択する" : prefecture == 0 ? "不明" : m3_2.v(prefecture - 1, getActivity()));

        // Only -1 gets the hint colour, so 不明 is drawn in black like a chosen prefecture.
        prefectureView.setTextColor((prefecture != -1) ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.edit_user_profile_text_hint));

        prefectureView.setOnClickListener(new KarteFieldClickListener(this, 4));

        // 恋愛状況
        maritalStatusView.setEnabled(true);

        // "blank" marks an unchosen status, and maritalStatus must be non-null here because equals
        // is called on it.
        maritalStatusView.setText(maritalStatus.equals("blank") ? "選択する" : m3_2.u(maritalStatus));

        maritalStatusView.setTextColor((maritalStatus.equals("blank")) ? getResources().getColor(R.color.edit_user_profile_text_hint) : getResources().getColor(R.color.text_black));

        maritalStatusView.setOnClickListener(new KarteFieldClickListener(this, 5));

        saveButton.setOnClickListener(new KarteFieldClickListener(this, 6));

        final FormTextWatcher progressWatcher = new FormTextWatcher(this, 0);

        relationshipEdit.removeTextChangedListener(progressWatcher);

        relationshipEdit.setText(this.relationship);
        // The counter shows the current length against the 20-character cap that the LengthFilter
        // below enforces.
        relationshipCountView.setText(relationshipEdit.getText()
            .length() + "/20");
        InputFilter[] filterArray2 = new InputFilter[1];
        filterArray2[0] = new InputFilter.LengthFilter(20);
        relationshipEdit.setFilters(filterArray2);

        relationshipEdit.addTextChangedListener(progressWatcher);

        // Looked up through getView() on every refresh. Clearing is enabled only in edit mode.
        TextView tvClear = (TextView) getView().findViewById(R.id.tvClear);
        tvClear.setEnabled(isEdit);
        tvClear.setOnClickListener(new ClickHandler(this, 9));
    }

    /**
     * Replaces any existing filters on the field. Slot 0 always holds LengthFilter(limit), and
     * slot 1 holds CharacterFilter(1) only when the flag is true.
     */
    public void applyLengthFilter(EditText editText, int limit, boolean applySpaceFilter) {
        InputFilter[] filterArray2;
        if (applySpaceFilter) {
            filterArray2 = new InputFilter[2];
            filterArray2[1] = new CharacterFilter(1);
        } else {
            filterArray2 = new InputFilter[1];
        }
        filterArray2[0] = new InputFilter.LengthFilter(limit);
        editText.setFilters(filterArray2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view field that refreshViews uses later, so the layout must contain all
        // these ids.
        View view = inflater.inflate(R.layout.fragment_user_partner_information, container, false);

        userNameEdit = (EditText) view.findViewById(R.id.userNameEdt);
        userNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        firstNameEdit = (EditText) view.findViewById(R.id.userFirstNameEdt);
        firstNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        kanaNameEdit = (EditText) view.findViewById(R.id.userKanaNameEdt);
        kanaNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        kanaFirstNameEdit = (EditText) view.findViewById(R.id.userKanaFirstNameEdt);
        kanaFirstNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        nameCountView = (TextView) view.findViewById(R.id.nameCountTv);
        firstNameCountView = (TextView) view.findViewById(R.id.firstNameCountTv);
        kanaNameCountView = (TextView) view.findViewById(R.id.kanaNameCountTv);
        kanaFirstNameCountView = (TextView) view.findViewById(R.id.kanaFirstNameCountTv);
        birthdayView = (TextView) view.findViewById(R.id.birthdayTv);
        genderView = (TextView) view.findViewById(R.id.genderTv);
        bloodTypeView = (TextView) view.findViewById(R.id.bloodTypeTv);

        birthTimeView = (TextView) view.findViewById(R.id.birthTimeTv);
        prefectureView = (TextView) view.findViewById(R.id.prefectureTv);
        maritalStatusView = (TextView) view.findViewById(R.id.maritalStatusTv);
        relationshipEdit = (EditText) view.findViewById(R.id.relationshipEdt);
        relationshipEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        relationshipCountView = (TextView) view.findViewById(R.id.relationshipCountTv);

        saveButton = (LinearLayout) view.findViewById(R.id.saveBtn);
        spaceAtBottom = (View) view.findViewById(R.id.spaceAtBottom);
        firstPartnerHintLayout = (LinearLayout) view.findViewById(R.id.llFirstPartnerHint);

        // Read-only mode makes the text fields unfocusable and removes the save button from the
        // layout.
        userNameEdit.setFocusable(isEdit);
        firstNameEdit.setFocusable(isEdit);
        kanaNameEdit.setFocusable(isEdit);
        kanaFirstNameEdit.setFocusable(isEdit);
        relationshipEdit.setFocusable(isEdit);
        saveButton.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // Outside the first-partner activity, the first-partner hint shows only for index 1.
        // Inside it, the request-first-partner type shows llHint, hides the clear control and
        // shows the bottom spacer.
        if (!(getActivity() instanceof FirstPartnerInformationActivity)) {
            if (index == 1) {
                firstPartnerHintLayout.setVisibility(View.VISIBLE);
            } else {
                firstPartnerHintLayout.setVisibility(View.GONE);
            }
        } else {
            if (fragmentType == PartnerInfoRequestType.TYPE_REQUEST_FIRST_PARTNER_INFO) {
                view.findViewById(R.id.llHint).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tvClear).setVisibility(View.GONE);
                spaceAtBottom.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Opens the date picker at the stored birthday. When the birthday is not chosen or unknown, it
     * opens at 1980-01-01, since month 0 is January in Calendar. setMaxDate(now) blocks future
     * dates.
     */
    public void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        // Reset to the current time each time the picker opens.
        birthdayCalendar = Calendar.getInstance();


        DateSetListener listener = new DateSetListener(this, 1);

        int year = 1980, month = 0, date = 1;
        if (birthdayMillis != 0L && birthdayMillis != Long.MIN_VALUE) {
            Calendar c = m3_2.a(birthdayMillis);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            date = c.get(Calendar.DAY_OF_MONTH);
        }
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(getActivity(), listener, year, month, date);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View viewHeader = inflater.inflate(R.layout.header_edit_dialog, null);
        datePickerDialog.setCustomTitle(viewHeader);

        datePickerDialog.setOnShowListener(new PickerDialogShowListener(this, datePickerDialog, 2));

        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    public void showNameError() {
        // Returns early when the user-visible hint is false, so a fragment not currently visible
        // to the user shows no dialog.
        if (!getUserVisibleHint()) {
            return;
        }
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("入力に誤りがあります");
        builder.setMessage("名を入力してください。");

        builder.setNegativeButton("OK", null);

        builder.show();
    }
}
