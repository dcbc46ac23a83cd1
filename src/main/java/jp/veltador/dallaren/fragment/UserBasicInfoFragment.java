/*
 * Shows and edits a user's basic details in a fragment whose values arrive as arguments: names and
 * their kana readings, birthday, birth time, gender, blood type, prefecture and marital status.
 * newInstance packs the values into a Bundle, onCreate unpacks them into fields, and onCreateView
 * binds the views and applies editable or read-only mode. onActivityCreated then fills the views,
 * shows required markers and attaches the watchers and click listeners, so it depends on both
 * earlier steps. The static helpers work on a fragment passed in: updateSaveState enables saving
 * only while both kana fields hold hiragana or nothing, and isRequiredInfoMissing checks required
 * fields and changes against the logged-in user. The host activity must implement
 * SelectionListener.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.m3_2;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.picker.CustomDatePickerDialog;
import jp.veltador.dallaren.KarteActivity;
import jp.veltador.dallaren.KarteSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.User;
import app.billing.KarteController;
import sharing.ClickHandler;
import textutil.TextCounter;

public final class UserBasicInfoFragment extends BaseFragment2 {
    public static final int DEFAULT_POSITION = 0;

    public static final int DEFAULT_INDEX = 0;
    public EditText firstNameEdit;
    public TextView hintView;
    public EditText kanaFirstNameEdit;
    public EditText kanaNameEdit;
    public TextView nameCountView;
    public EditText userNameEdit;
    /**
     * These four are checked in onActivityCreated: a field gets its initial length cap only while
     * its Editable here is still null.
     */
    public Editable nameEditable = null;
    public Editable firstNameEditable = null;
    public Editable kanaNameEditable = null;
    public Editable kanaFirstNameEditable = null;
    /**
     * Built when the fragment object is constructed, from the logged-in user if there is one,
     * otherwise from User.createEmptyUser().
     */
    public final User user = IxrerexApp.getLoggedInUser() != null ? new User(IxrerexApp.getLoggedInUser()) : new User(User.createEmptyUser());
    /**
     * Read from arg_is_edit. When false, the four name fields cannot take focus, the save button
     * is gone, the hint text changes and the clear button is disabled.
     */
    public boolean isEditable;
    public int index = 0;
    public TextView requiredNameView;
    public TextView requiredFirstNameView;
    public TextView requiredBirthdayView;
    public TextView requiredGenderView;
    public TextView requiredBloodTypeView;
    public TextView requiredBirthTimeView;
    public TextView requiredPrefectureView;
    public TextView requiredMaritalStatusView;
    public String name;
    public String firstName;
    public String kanaName;
    public String kanaFirstName;
    public TextView birthdayView;
    public TextView maritalStatusView;
    public TextView prefectureView;
    public TextView bloodTypeView;
    public TextView birthTimeView;
    /**
     * The value "blank" shows the placeholder in hint color; any other value is passed to m3_2.u
     * for display.
     */
    public String maritalStatus;
    /**
     * -1 shows the placeholder and 0 the unknown text; any other value n is shown through m3_2.v
     * with n - 1.
     */
    public int prefecture;
    /**
     * Compared with BloodTypeEnum.Notset.getIndex() to choose between the placeholder and the
     * enum's name.
     */
    public int bloodType;
    public TextView genderView;
    /**
     * An empty string shows the placeholder; otherwise the text comes from m3_2.n.
     */
    public String gender;
    public LinearLayout saveButton;
    public TextView kanaNameCountView;
    public TextView kanaFirstNameCountView;
    public TextView firstNameCountView;
    /**
     * Long codes of required fields, read from arg_required_ids. onActivityCreated shows the
     * marker for each code it knows.
     */
    public ArrayList requiredIds;
    /**
     * 0 means no birthday. The view then shows the placeholder, and the date picker opens on
     * 1980-01-01.
     */
    public long birthdayMillis = 0;
    /**
     * Long.MIN_VALUE shows the placeholder, -1 shows the unknown text, and any other value is
     * shown as HH:mm. onCreate overwrites this default whenever arguments exist.
     */
    public long birthTimeMillis = -1;
    public Calendar calendar;
    public final HashMap cache = new HashMap();
    public KarteController karteInfo = null;

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IxrerexApp.getLoggedInUser();
        // This loop only makes markers visible, and codes it does not know are skipped. For
        // example, [102000, 999] shows only the birthday marker, and 101000 shows both name
        // markers.
        ArrayList arrayList = this.requiredIds;
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = this.requiredIds.iterator();
            while (it.hasNext()) {
                long longValue = ((Long) it.next()).longValue();
                if (longValue == 101000) {
                    this.requiredNameView.setVisibility(View.VISIBLE);
                    this.requiredFirstNameView.setVisibility(View.VISIBLE);
                } else if (longValue == 102000) {
                    this.requiredBirthdayView.setVisibility(View.VISIBLE);
                } else if (longValue == 103000) {
                    this.requiredGenderView.setVisibility(View.VISIBLE);
                } else if (longValue == 104000) {
                    this.requiredPrefectureView.setVisibility(View.VISIBLE);
                } else if (longValue == 105000) {
                    this.requiredBirthTimeView.setVisibility(View.VISIBLE);
                } else if (longValue == 106000) {
                    this.requiredBloodTypeView.setVisibility(View.VISIBLE);
                } else if (longValue == 107000) {
                    this.requiredMaritalStatusView.setVisibility(View.VISIBLE);
                }
            }
        }


        // ---- TextWatcher定義 ----
        final FieldTextWatcher nameWatcher = new FieldTextWatcher(this, 0);
        // Watchers and focus listeners use the same numbering: 0 name, 1 first name, 2 kana name,
        // 3 kana first name.
        final FieldTextWatcher firstNameWatcher = new FieldTextWatcher(this, 1);
        final FieldTextWatcher kanaNameWatcher = new FieldTextWatcher(this, 2);
        final FieldTextWatcher kanaFirstNameWatcher = new FieldTextWatcher(this, 3);

        userNameEdit.removeTextChangedListener(nameWatcher);
        firstNameEdit.removeTextChangedListener(firstNameWatcher);
        kanaNameEdit.removeTextChangedListener(kanaNameWatcher);
        kanaFirstNameEdit.removeTextChangedListener(kanaFirstNameWatcher);

        // The initial text is set before the watchers are added, so filling in the starting values
        // does not fire them.
        userNameEdit.setText(name);
        firstNameEdit.setText(firstName);
        kanaNameEdit.setText(kanaName);
        kanaFirstNameEdit.setText(kanaFirstName);

        String nameText = name;
        // When TextCounter counts 16 or more in the prefilled value, the field is capped at its
        // current character length so it cannot grow. For example, a 16-character name gets
        // LengthFilter(16).
        if (nameEditable == null && TextCounter.count(nameText) >= 16) {
            applyLengthFilter(userNameEdit, userNameEdit.getText().length(), false);
        }
        userNameEdit.addTextChangedListener(nameWatcher);

        String firstNameText = firstName;
        if ((firstNameEditable == null) && TextCounter.count(firstNameText) >= 16) {
            applyLengthFilter(firstNameEdit, firstNameEdit.getText().length(), false);
        }
        firstNameEdit.addTextChangedListener(firstNameWatcher);

        String kanaNameText = kanaName;
        if ((kanaNameEditable == null) && TextCounter.count(kanaNameText) >= 16) {
            // The kana fields pass true, so the hiragana character filter is added next to the
            // length cap.
            applyLengthFilter(kanaNameEdit, kanaNameEdit.getText().length(), true);
        }
        kanaNameEdit.addTextChangedListener(kanaNameWatcher);

        String kanaFirstNameText = kanaFirstName;
        if ((kanaFirstNameEditable == null) && TextCounter.count(kanaFirstNameText) >= 16) {
            applyLengthFilter(kanaFirstNameEdit, kanaFirstNameEdit.getText().length(), true);
        }
        kanaFirstNameEdit.addTextChangedListener(kanaFirstNameWatcher);

        userNameEdit.setOnFocusChangeListener(new FieldFocusListener(this, 0));
        firstNameEdit.setOnFocusChangeListener(new FieldFocusListener(this, 1));
        kanaNameEdit.setOnFocusChangeListener(new FieldFocusListener(this, 2));
        kanaFirstNameEdit.setOnFocusChangeListener(new FieldFocusListener(this, 3));

        String placeholderText = "選択する";
        long j = this.birthdayMillis;
        // 0 shows the placeholder in hint color. Any other value is formatted as yyyy.MM.dd in the
        // default locale, for example 1990.04.05.
        if (j == 0) {
            this.birthdayView.setText(placeholderText);
            this.birthdayView.setTextColor(getResources().getColor(R.color.edit_user_profile_text_hint));
        } else {
            Calendar calendar = m3_2.a(j);
            calendar.get(Calendar.YEAR);
            calendar.get(Calendar.MONTH);
            calendar.get(Calendar.DATE);
            DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            this.birthdayView.setText(dateFormat.format(calendar.getTime()));
            this.birthdayView.setTextColor(getResources().getColor(R.color.text_black));
        }
        // Click listeners are numbered 0 birthday, 1 birth time, 2 gender, 3 blood type, 4
        // prefecture, 5 marital status and 6 save.
        this.birthdayView.setOnClickListener(new ProfileFieldClickListener(this, 0));

        String unknownText = "不明";
        long j2 = this.birthTimeMillis;
        // Two sentinels come before real times: Long.MIN_VALUE means not chosen (hint color) and
        // -1 means unknown (black text).
        if (j2 == Long.MIN_VALUE) {
            this.birthTimeView.setText(placeholderText);
            this.birthTimeView.setTextColor(getResources().getColor(R.color.edit_user_profile_text_hint));
        } else if (j2 == -1) {
            this.birthTimeView.setText(unknownText);
            this.birthTimeView.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            int hour = m3_2.f(j2);
            int minute = m3_2.g(this.birthTimeMillis);
            // Only hour and minute are set on a Calendar for the current moment, and HH:mm prints
            // them as 24-hour two-digit values, so 7 and 5 give 07:05.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String timeString = timeFormat.format(c.getTime());
            this.birthTimeView.setText(timeString);
            this.birthTimeView.setTextColor(getResources().getColor(R.color.text_black));
        }
        this.birthTimeView.setEnabled(true);
        this.birthTimeView.setOnClickListener(new ProfileFieldClickListener(this, 1));

        this.genderView.setEnabled(true);
        // gender must be non-null here, because isEmpty is called on it directly.
        this.genderView.setText(this.gender.isEmpty() ? placeholderText : m3_2.n(this.gender));
        this.genderView.setTextColor(this.gender.isEmpty() ? getResources().getColor(R.color.edit_user_profile_text_hint) : getResources().getColor(R.color.text_black));
        this.genderView.setOnClickListener(new ProfileFieldClickListener(this, 2));

        this.bloodTypeView.setEnabled(true);
        this.bloodTypeView.setText(this.bloodType == User.BloodTypeEnum.Notset.getIndex() ? placeholderText : User.BloodTypeEnum.valueOf(this.bloodType).getName());
        this.bloodTypeView.setTextColor(this.bloodType == User.BloodTypeEnum.Notset.getIndex() ? getResources().getColor(R.color.edit_user_profile_text_hint) : getResources().getColor(R.color.text_black));
        this.bloodTypeView.setOnClickListener(new ProfileFieldClickListener(this, 3));

        this.prefectureView.setEnabled(true);
        String prefectureText = unknownText;
        int i2 = this.prefecture;
        // For example, prefecture 13 shows the text m3_2.v gives for 12. Only -1 gets hint color;
        // 0 shows the unknown text in black.
        if (i2 == -1) {
            prefectureText = placeholderText;
        } else if (i2 != 0) {
            prefectureText = m3_2.v(i2 - 1, getActivity());
        }
        this.prefectureView.setText(prefectureText);
        this.prefectureView.setTextColor(this.prefecture == -1 ? getResources().getColor(R.color.edit_user_profile_text_hint) : getResources().getColor(R.color.text_black));
        this.prefectureView.setOnClickListener(new ProfileFieldClickListener(this, 4));

        this.maritalStatusView.setEnabled(true);
        // maritalStatus must be non-null here, because equals is called on it.
        this.maritalStatusView.setText(this.maritalStatus.equals("blank") ? placeholderText : m3_2.u(this.maritalStatus));
        this.maritalStatusView.setTextColor(this.maritalStatus.equals("blank") ? getResources().getColor(R.color.edit_user_profile_text_hint) : getResources().getColor(R.color.text_black));
        this.maritalStatusView.setOnClickListener(new ProfileFieldClickListener(this, 5));

        this.saveButton.setOnClickListener(new ProfileFieldClickListener(this, 6));


        // The clear button is looked up in the fragment's own view. It follows isEditable and uses
        // ClickHandler action 2.
        TextView clearButton = (TextView) getView().findViewById(R.id.tvClear);
        clearButton.setEnabled(isEditable);
        clearButton.setOnClickListener(new ClickHandler(this, 2));
    }

    /**
     * 入力内容の長さ・種類に応じてフィルタを適用
     */
    public final void applyLengthFilter(EditText editText, int maxLength, boolean filterNonHiragana) {
        // setFilters replaces every filter the EditText had. Kana fields get the LengthFilter at
        // index 0 and CharacterFilter(0) at index 1; other fields get only the LengthFilter.
        InputFilter[] filters;
        if (filterNonHiragana) {
            filters = new InputFilter[2];
            filters[1] = new CharacterFilter(0);
        } else {
            filters = new InputFilter[1];
        }
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }

    public final void showInputError() {
        // The dialog appears only while the fragment's user-visible hint is true, so a page that
        // is not in view raises no dialog. The OK button has no listener and only dismisses.
        if (!getUserVisibleHint()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("入力に誤りがあります");
        builder.setMessage("名を入力してください。");
        builder.setNegativeButton("OK", null);
        builder.show();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast only checks the host; an activity that is not a SelectionListener makes
        // attaching fail with ClassCastException.
        try {
            SelectionListener holder = (SelectionListener) activity;
        } catch (ClassCastException unused) {
            throw new ClassCastException("Don't implement KarteInformationListener.");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the keys written by newInstance. Without arguments, every field keeps its
        // initializer value.
        if (getArguments() != null) {
            this.index = getArguments().getInt("index");
            this.name = getArguments().getString("name");
            this.kanaName = getArguments().getString("kana_name");
            this.firstName = getArguments().getString("first_name");
            this.kanaFirstName = getArguments().getString("kana_first_name");
            getArguments().getLong("birthday");
            // Bundle.getLong returns 0 for a missing key, so an absent birthday reads as not set.
            this.birthdayMillis = getArguments().getLong("birthday");
            getArguments().getLong("birthtime");
            this.birthTimeMillis = getArguments().getLong("birthtime");
            this.gender = getArguments().getString("gender");
            this.prefecture = getArguments().getInt("prefecture");
            this.bloodType = getArguments().getInt("bloodType");
            this.maritalStatus = getArguments().getString("maritalStatus");
            this.requiredIds = (ArrayList) getArguments().getSerializable("arg_required_ids");
            // arg_is_edit defaults to true when absent, so the fragment is editable unless told
            // otherwise.
            this.isEditable = getArguments().getBoolean("arg_is_edit", true);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_basic_information, container, false);
        this.hintView = (TextView) view.findViewById(R.id.hintTextView);
        this.userNameEdit = (EditText) view.findViewById(R.id.userNameEdt);
        // Input type 1 is InputType.TYPE_CLASS_TEXT, which means plain text entry.
        this.userNameEdit.setInputType(1);
        this.firstNameEdit = (EditText) view.findViewById(R.id.userFirstNameEdt);
        this.firstNameEdit.setInputType(1);
        this.kanaNameEdit = (EditText) view.findViewById(R.id.userKanaNameEdt);
        this.kanaNameEdit.setInputType(1);
        this.kanaFirstNameEdit = (EditText) view.findViewById(R.id.userKanaFirstNameEdt);
        this.kanaFirstNameEdit.setInputType(1);
        this.nameCountView = (TextView) view.findViewById(R.id.nameCountTv);
        this.firstNameCountView = (TextView) view.findViewById(R.id.firstNameCountTv);
        this.kanaNameCountView = (TextView) view.findViewById(R.id.kanaNameCountTv);
        this.kanaFirstNameCountView = (TextView) view.findViewById(R.id.kanaFirstNameCountTv);
        this.birthdayView = (TextView) view.findViewById(R.id.birthdayTv);
        this.genderView = (TextView) view.findViewById(R.id.genderTv);
        this.bloodTypeView = (TextView) view.findViewById(R.id.bloodTypeTv);
        this.birthTimeView = (TextView) view.findViewById(R.id.birthTimeTv);
        this.prefectureView = (TextView) view.findViewById(R.id.prefectureTv);
        this.maritalStatusView = (TextView) view.findViewById(R.id.maritalStatusTv);
        this.saveButton = (LinearLayout) view.findViewById(R.id.saveBtn);
        this.requiredNameView = (TextView) view.findViewById(R.id.requiredName);
        this.requiredFirstNameView = (TextView) view.findViewById(R.id.requiredFirstName);
        this.requiredBirthdayView = (TextView) view.findViewById(R.id.requiredBirthday);
        this.requiredGenderView = (TextView) view.findViewById(R.id.requiredGender);
        this.requiredBloodTypeView = (TextView) view.findViewById(R.id.requiredBloodType);
        this.requiredBirthTimeView = (TextView) view.findViewById(R.id.requiredBirthTime);
        this.requiredPrefectureView = (TextView) view.findViewById(R.id.requiredPrefecture);
        this.requiredMaritalStatusView = (TextView) view.findViewById(R.id.requiredMaritalStatus);
        // Read-only mode only blocks focus on the text fields here. The other views stay enabled
        // in onActivityCreated.
        this.userNameEdit.setFocusable(this.isEditable);
        this.firstNameEdit.setFocusable(this.isEditable);
        this.kanaNameEdit.setFocusable(this.isEditable);
        this.kanaFirstNameEdit.setFocusable(this.isEditable);
        if (!this.isEditable) {
            this.hintView.setText("鑑定中にカルテの変更はできません。\n鑑定終了後メニューから変更してください。");
        }
        // GONE removes the save button from the layout instead of leaving an empty gap.
        this.saveButton.setVisibility(this.isEditable ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
    }

    public final void showDatePicker() {
        Calendar.getInstance();
        // Reset to the current moment each time the picker opens.
        this.calendar = Calendar.getInstance();
        DateSetListener dateSetListener = new DateSetListener(this, 0);
        // Without a birthday, the picker opens on 1980, month 0, day 1. Calendar months start at
        // 0, so that is 1 January 1980. Otherwise it opens on the stored date's year, month and
        // day.
        int defaultYear = 1980;
        int defaultMonth = 0;
        int defaultDay = 1;
        long birthdayMillis = this.birthdayMillis;
        if (birthdayMillis != 0) {
            Calendar calendar2 = m3_2.a(birthdayMillis);
            int defaultYear2 = calendar2.get(Calendar.YEAR);
            int defaultMonth2 = calendar2.get(Calendar.MONTH);
            defaultDay = calendar2.get(Calendar.DATE);
            defaultMonth = defaultMonth2;
            defaultYear = defaultYear2;
        }
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(getActivity(), dateSetListener, defaultYear, defaultMonth, defaultDay);

        // 自作ビューをタイトルに設定
        View customTitle = LayoutInflater.from(getActivity())
                .inflate(R.layout.header_edit_dialog, null);
        dialog.setCustomTitle(customTitle);
        // The show listener is given the dialog itself so it can act on it once it is displayed.
        dialog.setOnShowListener(new PickerDialogShowListener(this, dialog, 0));

        DatePicker datePicker = dialog.getDatePicker();
        // Capping the picker at the current time keeps a future birthday from being chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    public static void updateSaveState(UserBasicInfoFragment fragment) {
        String kanaNameText = fragment.kanaNameEdit.getText().toString();
        // U+3040 to U+309F is the Unicode Hiragana block. An empty field passes, "やまだ" passes, and
        // katakana such as "ヤマダ" fails, which disables saving.
        boolean kanaNameValid = kanaNameText.isEmpty() || kanaNameText.matches("^[\\u3040-\\u309F]+$");
        if (kanaNameValid) {
            String kanaFirstNameText = fragment.kanaFirstNameEdit.getText().toString();
            boolean kanaFirstNameValid = kanaFirstNameText.isEmpty() || kanaFirstNameText.matches("^[\\u3040-\\u309F]+$");
            if (kanaFirstNameValid) {
                // Saving is enabled only when both kana fields pass. This needs the fragment's
                // view to exist, because the drawable is loaded through getView().
                fragment.saveButton.setBackground(fragment.getView().getResources().getDrawable(R.drawable.shape_status_active));
                fragment.saveButton.setEnabled(true);
                return;
            }
        }
        fragment.disableSaveButton();
    }

    // ひらがなの文字だけを残す
    public static String filterHiragana(UserBasicInfoFragment fragment, String text) {
        String result = "";
        int end;
        // Steps one char at a time and keeps only those in the Hiragana block. For example, "やまダ1"
        // gives "やま". Each half of a surrogate pair fails the test alone, so it is dropped.
        for (int start = 0; start < text.length(); start = end) {
            end = start + 1;
            if (text.substring(start, end).matches("^[\\u3040-\\u309F]+$")) {
                result = result + text.substring(start, end);
            }
        }
        return result;
    }

    // 必須項目が未入力、または比較対象の項目に変更がなければ true
    public static boolean isRequiredInfoMissing(UserBasicInfoFragment fragment, User user) {
        KarteController controller;
        // The controller comes from the host activity. With any other host there is no controller,
        // and the method returns true without checking.
        if (fragment.getActivity() instanceof KarteActivity) {
            controller = ((KarteActivity) fragment.getActivity()).karteController;
        } else if (fragment.getActivity() instanceof KarteSubHierarchyActivity) {
            controller = ((KarteSubHierarchyActivity) fragment.getActivity()).presenter;
        } else {
            controller = null;
        }
        boolean result = true;
        if (controller != null) {
            User savedUser = IxrerexApp.getLoggedInUser() != null ? IxrerexApp.getLoggedInUser() : User.createEmptyUser();
            // Required codes come from the controller's pagerAdapter items, not from this
            // fragment's requiredIds.
            ArrayList ids = controller.pagerAdapter.items;
            if (ids != null && !ids.isEmpty()) {
                Iterator it = ids.iterator();
                while (it.hasNext()) {
                    // Returns true at the first required field still unset. For example, code
                    // 102000 with birthday 0 returns at once, and unknown codes are skipped.
                    // 101000 needs both name and first name to be non-empty.
                    switch ((int) ((Long) it.next()).longValue()) {
                        case 101000:
                            if (!user.getName().isEmpty() && !user.getFirstName().isEmpty()) {
                                continue;
                            }
                            return result;
                        case 102000:
                            if (user.getBirthday() == 0L) {
                                return result;
                            }
                            continue;
                        case 103000:
                            if (user.getGender().isEmpty()) {
                                return result;
                            }
                            continue;
                        case 104000:
                            if (user.getPrefecture() == -1) {
                                return result;
                            }
                            continue;
                        case 105000:
                            if (user.getBirthtime() == Long.MIN_VALUE) {
                                return result;
                            }
                            continue;
                        case 106000:
                            if (user.getBloodType() == User.BloodTypeEnum.Notset.getIndex()) {
                                return result;
                            }
                            continue;
                        case 107000:
                            if (user.getMaritalStatus().equals("blank")) {
                                return result;
                            }
                            continue;
                        default:
                            continue;
                    }
                }
            }
            try {
                // Compares the ten listed fields of user with the logged-in user, or an empty
                // user, by their String.valueOf text. The first non-null pair that differs returns
                // false, meaning something changed. A null on either side skips that field.
                for (Field field : user.getClass().getDeclaredFields()) {
                    field.setAccessible(true);
                    Object value = field.get(user);
                    Object savedValue = field.get(savedUser);
                    if ((field.getName().equals("mName") || field.getName().equals("mFirstName")
                            || field.getName().equals("mKanaName") || field.getName().equals("mKanaFirstName")
                            || field.getName().equals("mBirthday") || field.getName().equals("mGender")
                            || field.getName().equals("mBloodType") || field.getName().equals("mBirthtime")
                            || field.getName().equals("mPrefecture") || field.getName().equals("mMaritalStatus"))
                            && value != null && savedValue != null && !String.valueOf(value).equals(String.valueOf(savedValue))) {
                        return false;
                    }
                }
            } catch (IllegalAccessException e) {
            }
        }
        // Reached when no listed field differs or an IllegalAccessException stops the loop. In
        // both cases the result is true.
        return result;
    }

    public static UserBasicInfoFragment newInstance(int index, ArrayList requiredIds, String name, String kanaName,
            String firstName, String kanaFirstName, long birthday, long birthtime, String gender, int prefecture,
            int bloodType, String maritalStatus, boolean isReadOnly) {
        UserBasicInfoFragment fragment = new UserBasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("name", name);
        bundle.putString("kana_name", kanaName);
        bundle.putString("first_name", firstName);
        bundle.putString("kana_first_name", kanaFirstName);
        bundle.putLong("birthday", birthday);
        bundle.putLong("birthtime", birthtime);
        bundle.putString("gender", gender);
        bundle.putInt("prefecture", prefecture);
        bundle.putInt("bloodType", bloodType);
        bundle.putString("maritalStatus", maritalStatus);
        bundle.putSerializable("arg_required_ids", requiredIds);
        // The flag is stored inverted: isReadOnly true becomes arg_is_edit false, which onCreate
        // reads into isEditable.
        bundle.putBoolean("arg_is_edit", !isReadOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void disableSaveButton() {
        // Needs the fragment's view to exist, because the drawable is loaded through getView().
        this.saveButton.setBackground(getView().getResources().getDrawable(R.drawable.shape_status_paused));
        this.saveButton.setEnabled(false);
    }
}
