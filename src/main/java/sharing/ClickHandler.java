/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance pairs
 * a target object with an integer kind, and onClick casts the target to the type that kind expects
 * and runs that screen's action. The actions include forwarding a share button click and opening
 * its share dialog, dismissing dialogs, marking a birth date or time as unknown and rechecking the
 * save button, showing ranking bottom sheets, opening category search results, opening the store
 * listing, and posting a help-desk message. Kind and target must match, because a mismatch only
 * fails with a ClassCastException when the view is clicked.
 */
package sharing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.DialogClickListener2;
import app.dialog.NoticeDialog;
import app.dialog.RankingBottomSheet;
import app.dialog.TimePickerDialog;
import app.flow.ActivityLogger;
import app.help.MessageListAdapter;
import app.push.RegistrationCallback;
import app.support.AppHelpers;

import app.guard.ExceptionGuard;
import app.net.stream.AbstractStream;
import app.badge.BadgeUtil;
import data.ChatMessage;
import http.HttpClient2;
import app.request.RequestParams;
import app.picker.CustomDatePickerDialog;

import com.google.android.gms.internal.ads.ly;

import j$.util.Collection$_EL;
import j$.util.Comparator$_CC;
import j$.util.stream.Collectors;
import j$.util.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.FortuneTellingPointExtractor;
import jp.veltador.dallaren.SearchResultFragment;
import jp.veltador.dallaren.SearchScope;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.fragment.BaseFragment2;
import jp.veltador.dallaren.fragment.CategorySearchFragment;
import jp.veltador.dallaren.fragment.FavoriteListFragment;
import jp.veltador.dallaren.fragment.FortuneTellersFragment;
import jp.veltador.dallaren.fragment.FortuneTellersTelephoneFragment;
import jp.veltador.dallaren.fragment.LatestUserNewsDialogFragment;
import jp.veltador.dallaren.fragment.PickerDialogShowListener;
import jp.veltador.dallaren.fragment.PointFilterPredicate;
import jp.veltador.dallaren.fragment.PointPurchaseFragment;
import jp.veltador.dallaren.fragment.ProfileEditFragment;
import jp.veltador.dallaren.fragment.ResultCallbackTask;
import jp.veltador.dallaren.fragment.SelectionListener;
import jp.veltador.dallaren.fragment.TutorialPageChangeListener;
import jp.veltador.dallaren.fragment.UserBasicInfoFragment;
import jp.renrevex.apphelp.view.AHFaqItemDetailActivity;
import jp.renrevex.apphelp.view.AHMainActivity;
import jp.renrevex.apphelp.view.AHMessagesActivity;

import org.json.JSONArray;

// Shared click listener; the kind selects which action runs on the target object.
public final class ClickHandler implements View.OnClickListener {
    
    /**
     * Chooses the branch in onClick. Values 0 to 16 each have their own case, and every other
     * value falls to the default message-send branch.
     */
    public final int kind;
    /**
     * The object the action works on. Its runtime type must be the one the chosen kind casts to;
     * for example, kind 4 needs a FortuneTellersFragment and kind 16 a MessageListAdapter.
     */
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Copies both fields into locals and then switches on kind. Every case ends in a break, so one
     * click runs exactly one action.
     */
    @Override
    public final void onClick(final View target) {
        int kind = this.kind;
        Object object = this.target;

        switch (kind) {
            case 0:
                // The share action is skipped while the guard reports this handler as crashing.
                // Any throwable inside is handed to ExceptionGuard.handle and does not reach the
                // view system.
                if (!ExceptionGuard.isCrashing(this)) {
                    try {
                        ShareButton parent = (ShareButton) object;
                        parent.getClass();
                        // The button's own listener runs first under a guard tied to the button. A
                        // failure there is recorded against the button and does not stop the share
                        // dialog below from opening.
                        if (!ExceptionGuard.isCrashing(parent)) {
                            try {
                                View.OnClickListener onClickListener = parent.clickListener;
                                if (onClickListener != null) {
                                    onClickListener.onClick(target);
                                }
                            } catch (Throwable th) {
                                ExceptionGuard.handle(parent, th);
                            }
                        }
                        // The share dialog is opened with the button's content only after the
                        // button's listener has run, so the content is read at that point.
                        parent = (ShareButton) object;
                        parent.getDialog().show(parent.getShareContent());
                    } catch (Throwable th2) {
                        ExceptionGuard.handle(this, th2);
                    }
                }
                break;
            case 1:
                ((NoticeDialog) object).dismiss();
                break;
            case 2:
                // Asks for confirmation before clearing the basic info. Only the positive button
                // gets a listener (this handler with 12). Choosing いいえ just closes the alert.
                new AlertDialog.Builder(((UserBasicInfoFragment) object).getActivity())
                        .setMessage("基本情報の内容をクリアしますか")
                        .setPositiveButton("はい", new DialogClickListener2(this, 12))
                        .setNegativeButton("いいえ", null).show();
                break;
            case 3:
                // Handles the "unknown" choice in the birth-time picker. It closes the picker,
                // shows 不明 in black and stores -1 as the user's birth time.
                PickerDialogShowListener pickerDialogShowListener = (PickerDialogShowListener) object;
                ((TimePickerDialog) pickerDialogShowListener.dialog).dismiss();
                BaseFragment2 baseFragment22 = pickerDialogShowListener.owner;
                ((UserBasicInfoFragment) baseFragment22).birthTimeView.setText("不明");
                UserBasicInfoFragment fragment22 = (UserBasicInfoFragment) baseFragment22;
                fragment22.birthTimeView.setTextColor(fragment22.getResources().getColor(R.color.text_black));
                ((UserBasicInfoFragment) baseFragment22).user.setBirthTime(-1L);
                UserBasicInfoFragment info2 = (UserBasicInfoFragment) baseFragment22;
                // If required info is still missing, saving stays disabled. Otherwise
                // updateSaveState recomputes the button from the current values.
                if (UserBasicInfoFragment.isRequiredInfoMissing(info2, info2.user)) {
                    ((UserBasicInfoFragment) baseFragment22).disableSaveButton();
                } else {
                    UserBasicInfoFragment.updateSaveState((UserBasicInfoFragment) baseFragment22);
                }
                break;
            case 4:
                FortuneTellersFragment fortuneTellersFragment = (FortuneTellersFragment) object;
                // The first argument pairs 1 with the chat list here, 3 with the mail list in case
                // 5 and 2 with the telephone list in case 6. The second argument is that
                // fragment's own loaded-state flag.
                RankingBottomSheet newWithCampaign = RankingBottomSheet.newWithCampaign(1, fortuneTellersFragment.dataLoaded);
                // The fragment is set as the sheet's listener before show(), so the sheet's
                // callbacks go back to the list that opened it.
                newWithCampaign.listener = fortuneTellersFragment;
                // Each list uses its own tag, so the chat, mail and telephone sheets are kept
                // apart in the fragment manager.
                newWithCampaign.show(fortuneTellersFragment.getActivity().getSupportFragmentManager(), "chatBottomSheetDialog");
                AbstractStream.trackAnalyticsEvent("ランキング(【画面】ホーム_チャット一覧)");
                break;
            case 5:
                FavoriteListFragment favoriteListFragment = (FavoriteListFragment) object;
                RankingBottomSheet newWithCampaign2 = RankingBottomSheet.newWithCampaign(3, favoriteListFragment.reloadPending);
                newWithCampaign2.listener = favoriteListFragment;
                newWithCampaign2.show(favoriteListFragment.getActivity().getSupportFragmentManager(), "mailBottomSheetDialog");
                AbstractStream.trackAnalyticsEvent("ランキング(【画面】ホーム_メール一覧)");
                break;
            case 6:
                FortuneTellersTelephoneFragment fortuneTellersTelephoneFragment = (FortuneTellersTelephoneFragment) object;
                RankingBottomSheet newWithCampaign3 = RankingBottomSheet.newWithCampaign(2, fortuneTellersTelephoneFragment.dataLoaded);
                newWithCampaign3.listener = fortuneTellersTelephoneFragment;
                newWithCampaign3.show(fortuneTellersTelephoneFragment.getActivity().getSupportFragmentManager(), "telBottomSheetDialog");
                AbstractStream.trackAnalyticsEvent("ランキング(【画面】ホーム_電話一覧)");
                break;
            case 7:
                // Takes the tutorial overlay out of its parent ViewGroup, so the overlay must
                // still be attached when clicked.
                TutorialPageChangeListener tutorialPageChangeListener = (TutorialPageChangeListener) object;
                ((ViewGroup) tutorialPageChangeListener.layout.getParent()).removeView(tutorialPageChangeListener.layout);
                com.bumptech.glide.e_2.x("TapTutorialBookMark");
                break;
            case 8:
                ((LatestUserNewsDialogFragment) object).getDialog().dismiss();
                break;
            case 9:
                // Passes the fragment's usage value to its selection listener. When no listener is
                // set, the click does nothing.
                SelectionListener selectionListener = ((ProfileEditFragment) object).informationListener;
                if (selectionListener != null) {
                    selectionListener.onSelected(((ProfileEditFragment) object).usage);
                    break;
                } else {
                    break;
                }
            case 10:
                // Handles the "unknown" choice for the partner's birthday. It stores
                // Long.MIN_VALUE as the birthday, while case 11 uses -1 for birth time.
                PickerDialogShowListener pickerDialogShowListener2 = (PickerDialogShowListener) object;
                ((CustomDatePickerDialog) pickerDialogShowListener2.dialog).dismiss();
                BaseFragment2 baseFragment23 = pickerDialogShowListener2.owner;
                ((ProfileEditFragment) baseFragment23).birthdayView.setText("不明");
                ProfileEditFragment profileEditFragment5 = (ProfileEditFragment) baseFragment23;
                ly.q(profileEditFragment5, R.color.text_black, profileEditFragment5.birthdayView);
                ((ProfileEditFragment) baseFragment23).partnerInfo.setBirthday(Long.MIN_VALUE);
                ProfileEditFragment profileEditFragment6 = (ProfileEditFragment) baseFragment23;
                // When hasSameProfile returns true for the updated partner info, the save button
                // is disabled. Otherwise updateSaveButton decides its state.
                if (ProfileEditFragment.hasSameProfile(profileEditFragment6, profileEditFragment6.partnerInfo)) {
                    ((ProfileEditFragment) baseFragment23).disableSaveButton();
                    break;
                } else {
                    ProfileEditFragment.updateSaveButton((ProfileEditFragment) baseFragment23);
                    break;
                }
            case 11:
                // Does the same as case 10 for the partner's birth time: the label shows 不明, -1 is
                // stored, and then the same save-button check runs.
                PickerDialogShowListener pickerDialogShowListener3 = (PickerDialogShowListener) object;
                ((TimePickerDialog) pickerDialogShowListener3.dialog).dismiss();
                BaseFragment2 baseFragment24 = pickerDialogShowListener3.owner;
                ((ProfileEditFragment) baseFragment24).birthTimeView.setText("不明");
                ProfileEditFragment profileEditFragment7 = (ProfileEditFragment) baseFragment24;
                ly.q(profileEditFragment7, R.color.text_black, profileEditFragment7.birthTimeView);
                ((ProfileEditFragment) baseFragment24).partnerInfo.setBirthtime(-1L);
                ProfileEditFragment profileEditFragment8 = (ProfileEditFragment) baseFragment24;
                if (ProfileEditFragment.hasSameProfile(profileEditFragment8, profileEditFragment8.partnerInfo)) {
                    ((ProfileEditFragment) baseFragment24).disableSaveButton();
                    break;
                } else {
                    ProfileEditFragment.updateSaveButton((ProfileEditFragment) baseFragment24);
                    break;
                }
            // Calls onRetry on the listener of the PointPurchaseFragment reached through the
            // target. The cast fails if the target has a different type.
            case 12:
                ((PointPurchaseFragment) ((com.squareup.picasso.g_2) object).d).listener.onRetry();
                break;
            case 13:
                ArrayList arrayList3 = ((CategorySearchFragment) object).selectedMethods;
                // A search runs only when at least one method, style or region is selected. With
                // all three lists empty, the click does nothing.
                if ((arrayList3 != null || ((CategorySearchFragment) object).selectedStyles != null || ((CategorySearchFragment) object).selectedRegions != null) && (!arrayList3.isEmpty() || !((CategorySearchFragment) object).selectedStyles.isEmpty() || !((CategorySearchFragment) object).selectedRegions.isEmpty())) {
                    // Logs one analytics event per selected keyword. The chat scope uses the chat
                    // event name, and every other scope uses the tel event name.
                    for (String str3 : (ArrayList<String>) ((CategorySearchFragment) object).selectedKeywords) {
                        if (CategorySearchFragment.searchScope == SearchScope.chat) {
                            FragmentActivity activity3 = ((CategorySearchFragment) object).getActivity();
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", str3);
                            AppHelpers.logAnalyticsEventWithParams(activity3, "chat_search_search_keyword", bundle);
                        } else {
                            FragmentActivity activity3 = ((CategorySearchFragment) object).getActivity();
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", str3);
                            AppHelpers.logAnalyticsEventWithParams(activity3, "tel_search_search_keyword", bundle);
                        }
                    }
                    CategorySearchFragment fortuneParcelable = (CategorySearchFragment) object;
                    // Builds the selected-category list. It filters regions, styles and methods
                    // with predicates 0, 1 and 2, flattens them with extractor 6 and sorts by the
                    // key from extractor 7. It is wrapped in an ArrayList because
                    // putParcelableArrayList needs one.
                    ArrayList categorySelectList = new ArrayList((List) Stream.of(new List[]{
                                    (List) Collection$_EL.stream(fortuneParcelable.regionList).filter(new PointFilterPredicate(this, 0)).collect(Collectors.toList()),
                                    (List) Collection$_EL.stream(fortuneParcelable.styleList).filter(new PointFilterPredicate(this, 1)).collect(Collectors.toList()),
                                    (List) Collection$_EL.stream(fortuneParcelable.methodList).filter(new PointFilterPredicate(this, 2)).collect(Collectors.toList())})
                            .flatMap(new FortuneTellingPointExtractor(6)).sorted(Comparator$_CC.comparing(new FortuneTellingPointExtractor(7))).collect(Collectors.toList()));
                    
                    Fragment fragment = new SearchResultFragment();
                    Bundle arguments = new Bundle();
                    // A Bundle keeps one value per key, so the later putString under
                    // search_scope_type replaces this value and the arguments end up holding the
                    // scope's string form.
                    arguments.putSerializable("search_scope_type", CategorySearchFragment.searchScope);
                    arguments.putString("extra_search_from", fortuneParcelable.searchFrom);
                    // Each selection list is passed as one string from joinIds, not as a list.
                    arguments.putString("extra_search_method_ids", CategorySearchFragment.joinIds(fortuneParcelable.selectedMethods));
                    arguments.putString("extra_search_style_ids", CategorySearchFragment.joinIds(fortuneParcelable.selectedStyles));
                    arguments.putString("extra_search_region_ids", CategorySearchFragment.joinIds(fortuneParcelable.selectedRegions));
                    arguments.putString("search_scope_type", CategorySearchFragment.searchScope.getScopeTypeString());
                    arguments.putParcelableArrayList("extra_selected_category_list", categorySelectList);
                    fragment.setArguments(arguments);
                        // Both paths add the result fragment over R.id.frame and push the
                        // transaction on the back stack. The search screen stays underneath, and
                        // Back returns to it.
                        if (!(fortuneParcelable.getActivity() instanceof TopPagerActivity)) {
                            fortuneParcelable.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, fragment).addToBackStack(null).commit();
                            break;
                        } else {
                            fortuneParcelable.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, fragment).addToBackStack(null).commit();
                            break;
                        }
                }
                break;
            case 14:
                // Kinds 14 and 15 send their help activity to the matching BadgeUtil.handleClick
                // overload.
                BadgeUtil.handleClick((AHFaqItemDetailActivity) object);
                break;
            case 15:
                BadgeUtil.handleClick((AHMainActivity) object);
                break;
            case 16:
                MessageListAdapter parentAdapter = (MessageListAdapter) object;
                // Log the review click for this issue before opening the store page
                int intValue = Integer.valueOf(parentAdapter.sender);
                Activity hostActivity = parentAdapter.activity;
                // Updates the stored activity log in three steps: load the JSON array, append one
                // entry for this issue, then save the whole array back as a string.
                JSONArray array = ActivityLogger.loadLog(hostActivity);
                array.put(ActivityLogger.createEntry(intValue, "Click review button", "issue_id"));
                ActivityLogger.saveLog(hostActivity, array.toString());
                Context context = parentAdapter.getContext();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    unused.printStackTrace();
                    Toast.makeText(context, AbstractStream.getResourceId(context, "ah_messages_activity_rate_error", "string"), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // Every unmatched kind treats the target as the messages activity and sends the
                // text typed in its footer.
                AHMessagesActivity ahPeerMessagesActivity = (AHMessagesActivity) object;
                ((InputMethodManager) ahPeerMessagesActivity.getSystemService("input_method")).hideSoftInputFromWindow(target.getWindowToken(), 0);
                int resourceId = AHMessagesActivity.DEFAULT_FLAGS;
                // Assigns a new cancelable progress dialog to sendDialog. Style 0 is the spinner
                // style, and the message is looked up by resource name. The dialog is not shown
                // here.
                ahPeerMessagesActivity.sendDialog = new ProgressDialog(ahPeerMessagesActivity);
                ahPeerMessagesActivity.sendDialog.setMessage(ahPeerMessagesActivity.getString(AbstractStream.getResourceId(ahPeerMessagesActivity, "progress_post_data", "string")));
                ahPeerMessagesActivity.sendDialog.setProgressStyle(0);
                ahPeerMessagesActivity.sendDialog.setCancelable(true);
                ChatMessage ahPeerMessage = new ChatMessage();
                // The message text is the footer field's content with surrounding whitespace
                // trimmed. The cast assumes the field's text is a SpannableStringBuilder.
                ahPeerMessage.text = ((SpannableStringBuilder) ((EditText) ahPeerMessagesActivity.findViewById(AbstractStream.getResourceId(ahPeerMessagesActivity, "ah_messages_activity_footer_message", "id"))).getText()).toString().trim();
                ahPeerMessage.issueId = ahPeerMessagesActivity.issueId;
                ahPeerMessage.status = 0;
                // HH is the 0 to 23 hour field, so midnight is written as 00.
                ahPeerMessage.createdAt = (String) DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance());
                // Reads custominfo from the SharedPreferences held by a ResultCallbackTask built
                // with 4. A null or empty value leaves the key out of the request.
                String obj = ((SharedPreferences) new ResultCallbackTask(ahPeerMessagesActivity, 4).target).getString("custominfo", "");
                RequestParams aHPeerMessageRequestParams = new RequestParams();
                aHPeerMessageRequestParams.put("issue_id", ahPeerMessage.issueId);
                aHPeerMessageRequestParams.put("message", ahPeerMessage.text);
                if (obj == null) {
                    obj = "";
                }
                if (!obj.equals("")) {
                    aHPeerMessageRequestParams.put("custominfo", obj);
                }
                // Posts issue_id, message and, when present, custominfo. The RegistrationCallback
                // gets kind 1, the activity and the local ChatMessage whose timestamp was set
                // above.
                HttpClient2.post("/send_message.json", aHPeerMessageRequestParams, new RegistrationCallback(1, ahPeerMessagesActivity, ahPeerMessage), ahPeerMessagesActivity.getApplicationContext(), ahPeerMessagesActivity);
                break;
        }
    }
}
