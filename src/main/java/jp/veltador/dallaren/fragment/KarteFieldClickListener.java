/*
 * Handles clicks on ProfileEditFragment's partner-profile screen, with the mode given at
 * construction choosing the action. Modes 0 to 5 work only in edit mode: they open the birthday,
 * birth-time, gender, blood-type, birthplace and marital-status pickers, and modes 1 to 5 first
 * disable the tapped view. Mode 6 validates the two name fields, copies partnerInfo into the
 * fragment's shared values map, and then either saves through the host's KarteController or shows
 * a confirmation dialog for the first-partner flow. Any other mode, reached from that dialog as
 * mode 7, sends the same map to the server through FirstPartnerInformationActivity's AdHost.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.f_2;

import com.google.android.gms.internal.ads.f4_2;
import com.google.android.gms.internal.measurement.m3_2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import app.ads.DialogClickListener2;
import app.api.ApiTask;
import app.billing.KarteController;
import app.billing.KartePagerAdapter;
import app.billing.PartnerInfoPagerAdapter;
import app.dialog.AlertDialogHandle;
import app.dialog.TimePickerDialog;
import app.dialog.UserProfileDialog;
import app.dispatch.MessengerIpcClient;
import app.lock.IntentFilterFactory;
import app.lock.MultiTask;
import app.net.stream.AbstractStream;
import app.receiver.AdHost;
import jp.veltador.dallaren.FirstPartnerInformationActivity;
import jp.veltador.dallaren.KarteActivity;
import jp.veltador.dallaren.KarteSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;

public final class KarteFieldClickListener implements View.OnClickListener {
    /**
     * 0 to 5 are field taps, 6 is the save button, and any other value is the confirmed
     * first-partner save.
     */
    public final int mode;
    public final ProfileEditFragment fragment;

    public KarteFieldClickListener(ProfileEditFragment profileEditFragment, int i) {
        this.mode = i;
        this.fragment = profileEditFragment;
    }

    @Override
    public final void onClick(View v) {
        KarteController karteController;
        int i2 = 0;
        int i3 = this.mode;
        ProfileEditFragment profileEditFragment = this.fragment;
        switch (i3) {
            case 0:
                // Taps do nothing outside edit mode. A birthday of 0 opens the date picker
                // directly, while any other stored value first offers edit or delete.
                if (profileEditFragment.isEdit) {
                    if (profileEditFragment.partnerInfo.getBirthday() == 0) {
                        profileEditFragment.showBirthdayPicker();
                        return;
                    }
                    String[] strArr = {"編集", "削除"};
                    new AlertDialog.Builder(profileEditFragment.getActivity()).setTitle("生年月日の編集").setItems(strArr, new DialogClickListener2(profileEditFragment, 15)).show();
                    return;
                }
                return;
            case 1:
                if (profileEditFragment.isEdit) {
                    // Disabled before the picker opens, so the same view cannot start a second
                    // picker while it stays disabled.
                    profileEditFragment.birthTimeView.setEnabled(false);
                    Calendar calendar = Calendar.getInstance();
                    profileEditFragment.birthdayCalendar = calendar;
                    int i4 = 0;
                    long j = profileEditFragment.birthTimeMillis;
                    // Long.MIN_VALUE and -1 both count as no stored time, so both initial picker
                    // values stay 0. Any other value is split into the two picker values by m3_2.
                    if (j != Long.MIN_VALUE && j != -1) {
                        int f = m3_2.f(j);
                        i4 = m3_2.g(profileEditFragment.birthTimeMillis);
                        i2 = f;
                    }
                    TimePickerDialog timePickerDialog = new TimePickerDialog(profileEditFragment.getActivity(), new ScheduleEditListener(profileEditFragment), i2, i4);
                    timePickerDialog.setCustomTitle(LayoutInflater.from(profileEditFragment.getActivity()).inflate(R.layout.header_edit_dialog, null));
                    timePickerDialog.setOnShowListener(new PickerDialogShowListener(profileEditFragment, timePickerDialog, 3));
                    timePickerDialog.show();
                    return;
                }
                return;
            case 2:
                if (profileEditFragment.isEdit) {
                    profileEditFragment.genderView.setEnabled(false);
                    String[] stringArray = profileEditFragment.getActivity().getResources().getStringArray(R.array.partner_gender);
                    // The current label chooses the preselected row. If the view text is not a
                    // gender entry, row 1 is preselected; an empty field, for example, opens with
                    // the second entry checked.
                    AlertDialogHandle alertDialogHandle = new AlertDialogHandle(profileEditFragment.getActivity(), "性別", stringArray, Arrays.asList(stringArray).contains(profileEditFragment.genderView.getText().toString()) ? Arrays.asList(stringArray).indexOf(profileEditFragment.genderView.getText().toString()) : 1, new ChoiceDialogCallbacks(profileEditFragment, 1), new ChoiceDialogCallbacks(profileEditFragment, 1));
                    alertDialogHandle.show();
                    return;
                }
                return;
            case 3:
                if (profileEditFragment.isEdit) {
                    profileEditFragment.bloodTypeView.setEnabled(false);
                    // Row n holds the name of BloodTypeEnum.valueOf(n) for n from 0 to 3.
                    String[] strArr2 = {User.BloodTypeEnum.valueOf(0).getName(), User.BloodTypeEnum.valueOf(1).getName(), User.BloodTypeEnum.valueOf(2).getName(), User.BloodTypeEnum.valueOf(3).getName()};
                    // Unmatched text preselects row 0. Unlike the other pickers, this one gets
                    // callbacks of two different classes.
                    AlertDialogHandle alertDialogHandle2 = new AlertDialogHandle(profileEditFragment.getActivity(), "血液型", strArr2, Arrays.asList(strArr2).contains(profileEditFragment.bloodTypeView.getText().toString()) ? Arrays.asList(strArr2).indexOf(profileEditFragment.bloodTypeView.getText().toString()) : 0, new ScheduleEditListener(profileEditFragment), new BloodTypeDialogListener(profileEditFragment));
                    alertDialogHandle2.show();
                    return;
                }
                return;
            case 4:
                if (profileEditFragment.isEdit) {
                    profileEditFragment.prefectureView.setEnabled(false);
                    String[] stringArray2 = profileEditFragment.getActivity().getResources().getStringArray(R.array.location);
                    // Labels come from the location array, and an unmatched label preselects row
                    // 0.
                    AlertDialogHandle alertDialogHandle3 = new AlertDialogHandle(profileEditFragment.getActivity(), "出生地", stringArray2, Arrays.asList(stringArray2).contains(profileEditFragment.prefectureView.getText().toString()) ? Arrays.asList(stringArray2).indexOf(profileEditFragment.prefectureView.getText().toString()) : 0, new ChoiceDialogCallbacks(profileEditFragment, 2), new ChoiceDialogCallbacks(profileEditFragment, 2));
                    alertDialogHandle3.show();
                    return;
                }
                return;
            case 5:
                if (profileEditFragment.isEdit) {
                    profileEditFragment.maritalStatusView.setEnabled(false);
                    // Only two statuses are offered, and unmatched text preselects row 0, 独身.
                    String[] strArr3 = {"独身", "既婚"};
                    AlertDialogHandle alertDialogHandle4 = new AlertDialogHandle(profileEditFragment.getActivity(), "婚姻状態", strArr3, Arrays.asList(strArr3).contains(profileEditFragment.maritalStatusView.getText().toString()) ? Arrays.asList(strArr3).indexOf(profileEditFragment.maritalStatusView.getText().toString()) : 0, new ChoiceDialogCallbacks(profileEditFragment, 0), new ChoiceDialogCallbacks(profileEditFragment, 0));
                    alertDialogHandle4.show();
                    return;
                }
                return;
            case 6:
                profileEditFragment.getClass();
                // Both analytics events are recorded on every save tap, before validation, so
                // rejected attempts are counted too.
                AbstractStream.trackAnalyticsEvent("保存(【画面】カルテ)");
                AbstractStream.trackAnalyticsEvent("保存(【画面】カルテ_基本情報)");
                // An empty name passes. A non-empty one fails if any character falls outside the
                // letter, mark, number, punctuation, separator, format, surrogate and whitespace
                // classes; a symbol such as ♥ (category So), for example, is rejected.
                if (profileEditFragment.userNameEdit.getText().toString().length() != 0 && Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]").matcher(profileEditFragment.userNameEdit.getText().toString()).find()) {
                    profileEditFragment.showNameError();
                    // On failure, focus moves to the offending field with the caret at its end,
                    // and nothing is saved.
                    profileEditFragment.userNameEdit.requestFocus();
                    EditText editText = profileEditFragment.userNameEdit;
                    editText.setSelection(editText.getText().toString().length());
                    return;
                } else if (profileEditFragment.firstNameEdit.getText().toString().length() != 0 && Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]").matcher(profileEditFragment.firstNameEdit.getText().toString()).find()) {
                    profileEditFragment.showNameError();
                    profileEditFragment.firstNameEdit.requestFocus();
                    EditText editText2 = profileEditFragment.firstNameEdit;
                    editText2.setSelection(editText2.getText().toString().length());
                    return;
                } else {
                    // The controller comes from whichever Karte host owns the fragment. Any other
                    // host leaves it null.
                    if (profileEditFragment.getActivity() instanceof KarteActivity) {
                        karteController = ((KarteActivity) profileEditFragment.getActivity()).karteController;
                    } else if (profileEditFragment.getActivity() instanceof KarteSubHierarchyActivity) {
                        karteController = ((KarteSubHierarchyActivity) profileEditFragment.getActivity()).presenter;
                    } else {
                        karteController = null;
                    }
                    // A null controller is accepted only for FirstPartnerInformationActivity,
                    // whose branch below never uses the controller. Other hosts stop here without
                    // saving.
                    if (karteController != null || (profileEditFragment.getActivity() instanceof FirstPartnerInformationActivity)) {
                        // The fragment's own map is overwritten in place, so mode 7 later reads
                        // these same entries. Birthday and birth time equal to Long.MIN_VALUE are
                        // stored as null, not as a number.
                        HashMap hashMap = profileEditFragment.values;
                        hashMap.put(0, profileEditFragment.partnerInfo.getName());
                        hashMap.put(8, profileEditFragment.partnerInfo.getFirstName());
                        hashMap.put(9, profileEditFragment.partnerInfo.getKanaName());
                        hashMap.put(10, profileEditFragment.partnerInfo.getKanaFirstName());
                        hashMap.put(1, profileEditFragment.partnerInfo.getBirthday() == Long.MIN_VALUE ? null : String.valueOf(profileEditFragment.partnerInfo.getBirthday()));
                        hashMap.put(2, profileEditFragment.partnerInfo.getGender());
                        hashMap.put(5, String.valueOf(profileEditFragment.partnerInfo.getBloodType()));
                        hashMap.put(4, profileEditFragment.partnerInfo.getBirthtime() == Long.MIN_VALUE ? null : String.valueOf(profileEditFragment.partnerInfo.getBirthtime()));
                        hashMap.put(3, String.valueOf(profileEditFragment.partnerInfo.getPrefecture()));
                        hashMap.put(6, profileEditFragment.partnerInfo.getMaritalStatus());
                        hashMap.put(7, profileEditFragment.partnerInfo.getRelationship());
                        // A labelled block, so each early exit inside it skips only the save and
                        // still reaches the save-other-fragments check after it.
                        saveBlock:
                        if (!(profileEditFragment.getActivity() instanceof FirstPartnerInformationActivity)) {
                            int i5 = profileEditFragment.index;
                            String str = profileEditFragment.usage;
                            karteController.getClass();
                            // The map is converted once, and the same object serves both the
                            // emptiness test below and the update request.
                            f4_2 buildFromMap = KarteController.buildFromMap(hashMap);
                            KartePagerAdapter pagerAdapter = karteController.pagerAdapter;
                            UserPartnerInfo userPartnerInfo;
                            // On the default page, emptying fields a to d is refused while the sub
                            // record still has a name, and the message asks the user to delete
                            // partner 2 first. For example, blank a to d with a named sub record
                            // shows the message and sends nothing.
                            if ("default".equals(str)) {
                                userPartnerInfo = pagerAdapter.defaultPartnerInfo;
                                UserPartnerInfo userPartnerInfo2 = pagerAdapter.subPartnerInfo;
                                if (userPartnerInfo2 != null && !userPartnerInfo2.isNameEmpty() && KarteController.isEmpty((String) buildFromMap.a) && KarteController.isEmpty((String) buildFromMap.b) && KarteController.isEmpty((String) buildFromMap.c) && KarteController.isEmpty((String) buildFromMap.d)) {
                                    karteController.showMessage(i5, "この操作を実行するには相手情報２を削除してください");
                                    break saveBlock;
                                }
                            } else if ("sub".equals(str)) {
                                userPartnerInfo = pagerAdapter.subPartnerInfo;
                                UserPartnerInfo userPartnerInfo4 = pagerAdapter.sub2PartnerInfo;
                                if (userPartnerInfo4 != null && !userPartnerInfo4.isNameEmpty() && KarteController.isEmpty((String) buildFromMap.a) && KarteController.isEmpty((String) buildFromMap.b) && KarteController.isEmpty((String) buildFromMap.c) && KarteController.isEmpty((String) buildFromMap.d)) {
                                    karteController.showMessage(i5, "この操作を実行するには相手情報3を削除してください");
                                    break saveBlock;
                                }
                                if (pagerAdapter.subPartnerInfo == null) {
                                    karteController.saveProfile(i5, hashMap, "sub");
                                    break saveBlock;
                                }
                            } else {
                                // Any usage other than default, sub or sub_2 saves nothing here.
                                if (!"sub_2".equals(str)) {
                                    break saveBlock;
                                }
                                userPartnerInfo = pagerAdapter.sub2PartnerInfo;
                                // sub_2 has no later page to guard, so it only chooses between
                                // saveProfile when no record exists and the update below.
                                if (userPartnerInfo == null) {
                                    karteController.saveProfile(i5, hashMap, "sub_2");
                                    break saveBlock;
                                }
                            }
                            // Reached with userPartnerInfo set by one of the three branches, and
                            // the request uses its id. For default, the record is taken from the
                            // adapter without a null check, so it must exist. The response goes to
                            // a MessengerIpcClient built with the same map and index.
                            MessengerIpcClient messengerIpcClient = new MessengerIpcClient(karteController, hashMap, userPartnerInfo, i5, 7);
                            new ApiTask(new MultiTask(buildFromMap.b(), userPartnerInfo.getId()), messengerIpcClient, karteController.activity, true).execute(new Void[0]);
                        } else if (profileEditFragment.fragmentType == PartnerInfoRequestType.TYPE_REQUEST_FIRST_PARTNER_INFO) {
                            // Returns at once when the activity is finishing, which also skips the
                            // save-other-fragments check.
                            if (profileEditFragment.getActivity().isFinishing()) {
                                return;
                            }
                            String name = profileEditFragment.partnerInfo.getName();
                            String firstName = profileEditFragment.partnerInfo.getFirstName();
                            // Null name parts become empty. When both parts are present they are
                            // joined with a full-width space. A lone surname is used as is, and
                            // when neither part is present the dialog shows 未入力.
                            String str2 = name == null ? "" : name;
                            if (firstName == null) {
                                firstName = "";
                            }
                            if (!str2.isEmpty()) {
                                firstName = !firstName.isEmpty() ? IntentFilterFactory.join(str2, "　", firstName) : str2;
                            }
                            Bundle bundle = f_2.b("name", firstName.isEmpty() ? "未入力" : firstName);
                            // A birthday of 0 shows 未入力 (not entered) and Long.MIN_VALUE shows 不明
                            // (unknown). Any other value is formatted by m3_2.
                            bundle.putString("birthday", profileEditFragment.partnerInfo.getBirthday() == 0 ? "未入力" : profileEditFragment.partnerInfo.getBirthday() == Long.MIN_VALUE ? "不明" : m3_2.b(profileEditFragment.partnerInfo.getBirthday()));
                            // Gender must be non-null here. An empty string shows 未入力.
                            bundle.putString("gender", !profileEditFragment.partnerInfo.getGender().isEmpty() ? m3_2.n(profileEditFragment.partnerInfo.getGender()) : "未入力");
                            // Notset shows 未入力. Any other index shows the enum name for that
                            // index.
                            bundle.putString("bloodtype", profileEditFragment.partnerInfo.getBloodType() != User.BloodTypeEnum.Notset.getIndex() ? User.BloodTypeEnum.valueOf(profileEditFragment.partnerInfo.getBloodType()).getName() : "未入力");
                            String str3 = "未入力";
                            // Birth time uses different markers from birthday: Long.MIN_VALUE
                            // means 未入力 and -1 means 不明.
                            if (profileEditFragment.partnerInfo.getBirthtime() != Long.MIN_VALUE) {
                                str3 = profileEditFragment.partnerInfo.getBirthtime() == -1 ? "不明" : m3_2.e(m3_2.f(profileEditFragment.partnerInfo.getBirthtime()), m3_2.g(profileEditFragment.partnerInfo.getBirthtime()));
                            }
                            bundle.putString("birthtime", str3);
                            // -1 shows 未入力 and 0 shows 不明. Other values are 1-based, so a stored 1
                            // is passed as position 0 to m3_2.v.
                            bundle.putString("prefecture", profileEditFragment.partnerInfo.getPrefecture() == -1 ? "未入力" : profileEditFragment.partnerInfo.getPrefecture() == 0 ? "不明" : m3_2.v(profileEditFragment.partnerInfo.getPrefecture() - 1, profileEditFragment.getActivity()));
                            // The literal "blank" marks an unset status, and the value must be
                            // non-null.
                            bundle.putString("maritalStatus", !profileEditFragment.partnerInfo.getMaritalStatus().equals("blank") ? m3_2.u(profileEditFragment.partnerInfo.getMaritalStatus()) : "未入力");
                            // Confirming runs this class again in mode 7, which sends the update
                            // request.
                            new UserProfileDialog(profileEditFragment.getActivity(), bundle, new KarteFieldClickListener(profileEditFragment, 7)).show();
                        }
                        // After any path out of saveBlock, the host's other pages are saved only
                        // when this fragment's index is the pager's current item.
                        if ((profileEditFragment.getActivity() instanceof KarteActivity) && ((KarteActivity) profileEditFragment.getActivity()).karteController.getPager().getCurrentItem() == profileEditFragment.index) {
                            ((KarteActivity) profileEditFragment.getActivity()).saveOtherFragments();
                            return;
                        } else if (!(profileEditFragment.getActivity() instanceof KarteSubHierarchyActivity) || ((KarteSubHierarchyActivity) profileEditFragment.getActivity()).presenter.getPager().getCurrentItem() != profileEditFragment.index) {
                            return;
                        } else {
                            ((KarteSubHierarchyActivity) profileEditFragment.getActivity()).saveOtherFragments();
                            return;
                        }
                    } else {
                        return;
                    }
                }
            default:
                // Assumes the host is FirstPartnerInformationActivity, and reuses the values map
                // filled in mode 6 along with the fragment's index and usage.
                AdHost adHost = ((FirstPartnerInformationActivity) profileEditFragment.getActivity()).host;
                int i6 = profileEditFragment.index;
                HashMap hashMap2 = profileEditFragment.values;
                String str4 = profileEditFragment.usage;
                adHost.getClass();
                // Each map key is copied into one field of a new f4_2, and keys outside 0 to 10
                // are ignored. Null values from mode 6, such as an unknown birthday, are copied as
                // null.
                f4_2 buildFromMap2 = new f4_2(7);
                Iterator it = hashMap2.keySet().iterator();
                while (it.hasNext()) {
                    int intValue = ((Integer) it.next()).intValue();
                    String str5 = (String) hashMap2.get(Integer.valueOf(intValue));
                    switch (intValue) {
                        case 0:
                            buildFromMap2.a = str5;
                            break;
                        case 1:
                            buildFromMap2.e = str5;
                            break;
                        case 2:
                            buildFromMap2.g = str5;
                            break;
                        case 3:
                            buildFromMap2.h = str5;
                            break;
                        case 4:
                            buildFromMap2.f = str5;
                            break;
                        case 5:
                            buildFromMap2.i = str5;
                            break;
                        case 6:
                            buildFromMap2.j = str5;
                            break;
                        case 7:
                            buildFromMap2.k = str5;
                            break;
                        case 8:
                            buildFromMap2.c = str5;
                            break;
                        case 9:
                            buildFromMap2.b = str5;
                            break;
                        case 10:
                            buildFromMap2.d = str5;
                            break;
                    }
                }
                // Only the default usage sends a request. The record id comes from the pager
                // adapter's partnerInfo, which must be non-null.
                if ("default".equals(str4)) {
                    UserPartnerInfo userPartnerInfo5 = ((PartnerInfoPagerAdapter) adHost.pagerAdapter).partnerInfo;
                    MessengerIpcClient messengerIpcClient2 = new MessengerIpcClient(adHost, hashMap2, userPartnerInfo5, i6, 6);
                    new ApiTask(new MultiTask(buildFromMap2.b(), userPartnerInfo5.getId()), messengerIpcClient2, (Activity) adHost.activity, true).execute(new Void[0]);
                    return;
                }
                return;
        }
    }
}
