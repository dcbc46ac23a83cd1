/*
 * Handles the buttons of KarteStatusEditActivity, choosing the action by the mode given at
 * construction. Mode 0 cancels with result code 1. Mode 1 checks the four name fields, then puts
 * the edited value chosen by the intent's position extra into an Intent returned with result code
 * 2. Mode 2 opens a date picker for the birthday, and any other mode opens a time picker for the
 * birth time. Each picker passes this instance to the listener that receives the choice, while
 * mode 1 returns birthdayMillis and birthtimeMillis as they stand on the activity.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;

import com.google.android.gms.internal.measurement.m3_2;

import app.net.stream.AbstractStream;

import j$.util.DesugarTimeZone;

import java.util.Calendar;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * KarteStatusEditActivity の内部要素に対する OnClickListener まとめ
 */
public final class KarteStatusEditClickListener implements View.OnClickListener {
    public final KarteStatusEditActivity activity;
    public final int mode;

    public KarteStatusEditClickListener(KarteStatusEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Result code 1 carries no data, unlike the save path's code 2, so a cancel and a
                // save differ by code alone.
                activity.setResult(1, null);
                activity.finish();
                break;
            }
            case 1: {
                // The analytics label depends on request_code: 0 logs the basic-info save and 1
                // the partner-info save. Any other code, or a missing extra, logs nothing.
                if (activity.getIntent().hasExtra("request_code")) {
                    int code = activity.getIntent().getIntExtra("request_code", -1);
                    if (code == 0) {
                        AbstractStream.trackAnalyticsEvent("保存(【画面】カルテ_基本情報)");
                    } else if (code == 1) {
                        AbstractStream.trackAnalyticsEvent("保存(【画面】カルテ_相手情報)");
                    }
                }
                // The checks run in order and only the first failing field is reported, and every
                // check skips an empty field. The pattern finds any character outside letters,
                // combining marks, numbers, punctuation, separators, format characters, surrogates
                // and whitespace, so 山田 passes while 山田+ fails on the math symbol +.
                if (activity.userNameEdit.getText().toString().length() != 0 &&
                        Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]")
                                .matcher(activity.userNameEdit.getText().toString()).find()) {
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(activity);
                    dialog2.setTitle("入力に誤りがあります");
                    dialog2.setMessage("名を入力してください。");
                    dialog2.setNegativeButton("OK", null);
                    dialog2.show();
                    // Focus returns to the bad field with the cursor after its last character, and
                    // the screen stays open with nothing returned.
                    activity.userNameEdit.requestFocus();
                    activity.userNameEdit.setSelection(activity.userNameEdit.getText().toString().length());
                } else if (activity.firstNameEdit.getText().toString().length() != 0 &&
                        Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]")
                                .matcher(activity.firstNameEdit.getText().toString()).find()) {
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(activity);
                    dialog2.setTitle("入力に誤りがあります");
                    dialog2.setMessage("名を入力してください。");
                    dialog2.setNegativeButton("OK", null);
                    dialog2.show();
                    activity.firstNameEdit.requestFocus();
                    activity.firstNameEdit.setSelection(activity.firstNameEdit.getText().toString().length());
                } else if (activity.userKanaNameEdit.getText().toString().length() != 0 &&
                        !activity.userKanaNameEdit.getText().toString().matches("^[\\u3040-\\u309F]+$")) {
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(activity);
                    dialog2.setTitle("入力に誤りがあります");
                    dialog2.setMessage("名を入力してください。英数字は使えません。");
                    dialog2.setNegativeButton("OK", null);
                    dialog2.show();
                    activity.userKanaNameEdit.requestFocus();
                    activity.userKanaNameEdit.setSelection(activity.userKanaNameEdit.getText().toString().length());
                } else if (activity.kanaFirstNameEdit.getText().toString().length() != 0 &&
                        !activity.kanaFirstNameEdit.getText().toString().matches("^[\\u3040-\\u309F]+$")) {
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(activity);
                    dialog2.setTitle("入力に誤りがあります");
                    dialog2.setMessage("名を入力してください。英数字は使えません。");
                    dialog2.setNegativeButton("OK", null);
                    dialog2.show();
                    activity.kanaFirstNameEdit.requestFocus();
                    activity.kanaFirstNameEdit.setSelection(activity.kanaFirstNameEdit.getText().toString().length());
                } else {
                    // Position selects the single value returned. The default 11, or any value
                    // above 7, leaves result empty, but the screen still finishes with code 2.
                    int position = activity.intent.getIntExtra("position", 11);
                    String result = "";
                    switch (position) {
                        case 0:
                            JSONObject nameObject = new JSONObject();
                            // A JSONException is only printed, so any fields put before it still
                            // reach the caller.
                            try {
                                nameObject.put("name", activity.userNameEdit.getText().toString());
                                nameObject.put("kana_name", activity.userKanaNameEdit.getText().toString());
                                nameObject.put("first_name", activity.firstNameEdit.getText().toString());
                                nameObject.put("kana_first_name", activity.kanaFirstNameEdit.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            result = nameObject.toString();
                            break;
                        case 1:
                            // birthdayMillis is sent as decimal text, and 0 is the value mode 2
                            // treats as no birthday set.
                            result = String.valueOf(activity.birthdayMillis);
                            break;
                        case 2:
                            // Any state other than the two radio ids, including no selection at
                            // all, is sent as other.
                            if (activity.genderGroup.getCheckedRadioButtonId() == R.id.rbMale) {
                                result = "male";
                            } else if (activity.genderGroup.getCheckedRadioButtonId() == R.id.rbFemale) {
                                result = "female";
                            } else {
                                result = "other";
                            }
                            break;
                        case 3:
                            result = String.valueOf(activity.selectedBirthplace);
                            break;
                        case 4:
                            // An unset birth time, Long.MIN_VALUE, is sent as the text
                            // -9223372036854775808.
                            result = String.valueOf(activity.birthtimeMillis);
                            break;
                        case 5:
                            result = String.valueOf(activity.selectedBloodType);
                            break;
                        case 6:
                            result = String.valueOf(activity.selectedMaritalStatus);
                            break;
                        case 7:
                            result = activity.relationshipEdit.getText().toString();
                            break;
                        default:
                    }
                    // parameter_code echoes position, and parameter_usage is copied unchanged from
                    // the launching intent.
                    Intent data = new Intent();
                    data.putExtra("parameter", result);
                    data.putExtra("parameter_code", position);
                    data.putExtra("parameter_usage", activity.intent.getStringExtra("parameter_usage"));
                    activity.setResult(2, data);
                    activity.finish();
                }
                break;
            }
            case 2: {
                DatePickerDialog.OnDateSetListener listener = new DatePickerListener(this);
                int year, month, day;
                // A value of 0 marks an unset birthday, so the picker then starts at 1 January
                // 1980. Calendar months are zero-based, which is why month is 0.
                if (activity.birthdayMillis != 0) {
                    final Calendar calendar = m3_2.a(activity.birthdayMillis);
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    year = 1980;
                    month = 0;
                    day = 1;
                }
                DatePickerDialog dpickerdialog = new DatePickerDialog(activity, listener, year, month, day);
                // Capping the picker at the current time keeps a future birthday from being
                // chosen.
                dpickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpickerdialog.show();
                break;
            }
            default: {
                // The picker starts from the current UTC hour and minute, which are replaced by
                // the stored birth time when one is set.
                final Calendar calendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC"));
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Long.MIN_VALUE は出生時刻が未設定であることを表す
                if (activity.birthtimeMillis != Long.MIN_VALUE) {
                    hour = m3_2.f(activity.birthtimeMillis);
                    minute = m3_2.g(activity.birthtimeMillis);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                final TimePicker tpicker = new TimePicker(activity);
                tpicker.setCurrentHour(hour);
                tpicker.setCurrentMinute(minute);
                builder.setView(tpicker);
                // Done hands the TimePicker itself to MultiPurposeDialogClickListener in mode 0,
                // and the neutral 不明 button goes to DialogClickListener in mode 4.
                builder.setPositiveButton(R.string.done, new MultiPurposeDialogClickListener(0, this, tpicker));
                builder.setNeutralButton("不明", new DialogClickListener(this, 4));
                builder.create()
                        .show();
                break;
            }
        }
    }
}
