/*
 * Turns a dialog button click into one of sixteen numbered actions, picked by the type given to
 * the constructor and applied to an untyped target that each case casts to the class it expects.
 * Only cases 0, 13 and 15 use the clicked index n. Cases 6, 7 and 8 can each show a ConfirmDialog
 * whose positive listener is built from this object and the next type number (7, 8, then 9). Cases
 * that end a screen set Activity.RESULT_OK with an Intent whose extras the caller reads, and any
 * unlisted type just dismisses the dialog.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import app.api.TellerActions;
import app.api.ApiTask;
import app.api.TellerResponseCallback;
import app.billing.KarteController;
import app.chat.ui.GiftAndMenuAdapter;
import app.cache.DiskCacheWrapper;
import app.dialog.AlertDialogHandle;
import app.dialog.CampaignHost;
import app.dialog.ConfirmDialog;
import app.dialog.PhoneChatAction;
import app.dialog.WebViewDialogFragment;
import app.lock.MultiTask;
import app.net.stream.AbstractStream;
import app.services.AdServices;
import app.ui.tap.TapActionListener;
import app.util.ImageLoader;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.k0_2;
import com.google.android.gms.internal.ads.ly;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jp.veltador.dallaren.BannerType;
import jp.veltador.dallaren.CampaignActivity;
import jp.veltador.dallaren.FirstPartnerInformationActivity;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.GiftListActivity;
import jp.veltador.dallaren.KarteActivity;
import jp.veltador.dallaren.KarteSubHierarchyActivity;
import jp.veltador.dallaren.PointTypeSelectActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SimpleActionClickListener;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.fragment.ProfileFieldCallbacks;
import jp.veltador.dallaren.fragment.BlockListFragment;
import jp.veltador.dallaren.fragment.UserBasicInfoFragment;
import jp.veltador.dallaren.fragment.ProfileEditFragment;

import org.json.JSONException;
import org.json.JSONObject;

import sharing.ClickHandler;

/**
 * One class serves many dialogs, so a wrong pairing of type and target shows up only at click time
 * as a ClassCastException.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the switch case in onClick; values outside 0 to 15 fall to the default branch.
     */
    public final int type;
    /**
     * Holds the object the chosen case works on; its runtime class must match the cast in that
     * case.
     */
    public final Object target;

    public DialogClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // The type chosen at construction decides what the click does with the target.
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Shared by cases 13 and 15; it stays null when the hosting activity is neither
        // KarteActivity nor KarteSubHierarchyActivity, which skips case 13's birthday reset.
        KarteController karteController = null;
        switch (this.type) {
            case 0:
                ((AtomicInteger) this.target).set(n);
                return;
            case 1:
                ((ReceiptCallback) this.target).close();
                return;
            case 2: {
                AdUtils utils = AdServices.instance.utils;
                // Opens a help page through AdUtils using the debug dialog host's context.
                AdUtils.openLink(((DebugDialogHost) this.target).context,
                        Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            }
            case 3: {
                TapActionListener listener = (TapActionListener) this.target;
                ((AlertDialog) ((GiftAndMenuAdapter) listener.target).menuOwner).dismiss();
                GiftAndMenuAdapter adapter = (GiftAndMenuAdapter) listener.target;
                adapter.menuOwner = null;
                // Navigation happens only from the gift list screen; from any other host the click
                // just closes the menu.
                if ((Context) adapter.host instanceof GiftListActivity) {
                    Intent data4;
                    // Without a purchase the user goes to the first-time purchase campaign page
                    // with extra request parameters; otherwise to point type selection, tagged as
                    // coming from the gift shop and asked to go back once payment completes.
                    if (AbstractStream.isProductNotPurchased()) {
                        data4 = new Intent((Context) adapter.host, CampaignActivity.class);
                        HashMap k = ImageLoader.buildAdditionalParams();
                        data4.putExtra("open_url",
                                "https://fortune.example/service/api/webview/campaigns/first_time_purchase");
                        data4.putExtra("additional_params", k);
                    } else {
                        data4 = new Intent((Context) adapter.host, PointTypeSelectActivity.class);
                        data4.putExtra("extra_via", "gift_shop");
                        data4.putExtra("extra_go_back_when_payment_complete", true);
                    }
                    ((Activity) (Context) adapter.host).startActivity(data4);
                }
                return;
            }
            case 4: {
                dialogInterface.dismiss();
                k0_2 task = (k0_2) this.target;
                // The activity comes from the TellerActions held in the target's d_3 field.
                final Activity activity2 = ((TellerActions) task.d_3).activity;
                // Only a detail screen opened in voucher confirm or reject mode is closed, with a
                // result carrying simply_finish=true; in every other mode the click only
                // dismisses.
                if (activity2 instanceof FortuneTellerDetailActivity
                        && (((FortuneTellerDetailActivity) activity2).flexibleType == BannerType.VOUCHER_CONFIRM
                        || ((FortuneTellerDetailActivity) activity2).flexibleType == BannerType.VOUCHER_REJECT)) {
                    final Intent data3 = new Intent();
                    data3.putExtra("simply_finish", true);
                    ((TellerActions) task.d_3).activity.setResult(-1, data3);
                    ((TellerActions) task.d_3).activity.finish();
                }
                return;
            }
            case 5: {
                dialogInterface.cancel();
                final Intent data2 = new Intent();
                // The caller receives back_to_recommend_top only when the HAS_RECOMMEND_TODAY
                // preference is true; the result is RESULT_OK either way.
                if (((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("HAS_RECOMMEND_TODAY", false)) {
                    data2.putExtra("back_to_recommend_top", true);
                }
                TellerResponseCallback callback = (TellerResponseCallback) this.target;
                callback.mediator.activity.setResult(-1, data2);
                callback.mediator.activity.finish();
                return;
            }
            case 6:
                dialogInterface.dismiss();
                // The notification prompt is skipped once
                // OFF_NOTIFICATION_CHECK_AFTER_REQUEST_CHAT_PHONE is true, and also when
                // notifications are already enabled for the app.
                if (!((SharedPreferences) IxrerexApp.instance.appModule.source)
                        .getBoolean("OFF_NOTIFICATION_CHECK_AFTER_REQUEST_CHAT_PHONE", false)) {
                    MultiTask multiTask = (MultiTask) this.target;
                    if (!NotificationManagerCompat.from(((TellerActions) multiTask.context).activity)
                            .areNotificationsEnabled()) {
                        Activity activity = ((TellerActions) multiTask.context).activity;
                        com.applovin.mediation.nativeAds.a_2 positive =
                                new com.applovin.mediation.nativeAds.a_2(this, 7);
                        SimpleActionClickListener negative = new SimpleActionClickListener(4);
                        ConfirmDialog dialog = new ConfirmDialog(activity, positive, negative);
                        dialog.updateStartPoint(PhoneChatAction.REQUEST_CHAT_PHONE_BTN);
                        dialog.show();
                        // Runs right after the dialog is shown, before and regardless of which
                        // button is later pressed.
                        IxrerexApp.instance.appModule.markOffNotificationChecked();
                    }
                }
                return;
            case 7: {
                dialogInterface.dismiss();
                j0_2 holder = (j0_2) this.target;
                final Activity activity = ((TellerActions) holder.c).activity;
                final boolean b = activity instanceof FortuneTellerDetailActivity;
                Object mediator = holder.c;
                // The same voucher check as case 4 comes first; the notification prompt is only
                // considered when the screen is not in voucher mode.
                if (b && (((FortuneTellerDetailActivity) activity).flexibleType == BannerType.VOUCHER_CONFIRM
                        || ((FortuneTellerDetailActivity) activity).flexibleType == BannerType.VOUCHER_REJECT)) {
                    final Intent data = new Intent();
                    data.putExtra("simply_finish", true);
                    ((TellerActions) mediator).activity.setResult(-1, data);
                    ((TellerActions) mediator).activity.finish();
                } else if (!((SharedPreferences) IxrerexApp.instance.appModule.source)
                        .getBoolean("OFF_NOTIFICATION_CHECK_AFTER_REQUEST_CHAT_PHONE", false)
                        && !NotificationManagerCompat.from(((TellerActions) mediator).activity)
                        .areNotificationsEnabled()) {
                    Activity dialogActivity = ((TellerActions) mediator).activity;
                    // Follows case 6's pattern one step on: type 8 for the positive listener, type
                    // 5 for the negative one.
                    com.applovin.mediation.nativeAds.a_2 positive =
                            new com.applovin.mediation.nativeAds.a_2(this, 8);
                    SimpleActionClickListener negative = new SimpleActionClickListener(5);
                    ConfirmDialog dialog = new ConfirmDialog(dialogActivity, positive, negative);
                    dialog.updateStartPoint(PhoneChatAction.REQUEST_CHAT_PHONE_BTN);
                    dialog.show();
                    IxrerexApp.instance.appModule.markOffNotificationChecked();
                }
                return;
            }
            case 8: {
                dialogInterface.cancel();
                DiskCacheWrapper handler = (DiskCacheWrapper) this.target;
                // The holder's c flag picks between finishing the screen as case 5 does and
                // showing the notification prompt.
                if (((i0_2) handler.holder).c) {
                    Intent data = new Intent();
                    if (((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("HAS_RECOMMEND_TODAY", false)) {
                        data.putExtra("back_to_recommend_top", true);
                    }
                    ((TellerActions) ((i0_2) handler.holder).d).activity.setResult(-1, data);
                    ((TellerActions) ((i0_2) handler.holder).d).activity.finish();
                } else if (!((SharedPreferences) IxrerexApp.instance.appModule.source)
                        .getBoolean("OFF_NOTIFICATION_CHECK_AFTER_REQUEST_CHAT_PHONE", false)
                        && !NotificationManagerCompat.from(((TellerActions) ((i0_2) handler.holder).d).activity)
                        .areNotificationsEnabled()) {
                    Activity activity = ((TellerActions) ((i0_2) handler.holder).d).activity;
                    // Positive and negative listeners use types 9 and 6, one step on from case 7's
                    // 8 and 5.
                    com.applovin.mediation.nativeAds.a_2 positive =
                            new com.applovin.mediation.nativeAds.a_2(this, 9);
                    SimpleActionClickListener negative = new SimpleActionClickListener(6);
                    ConfirmDialog dialog = new ConfirmDialog(activity, positive, negative);
                    // Tagged CHAT_REJECT_OR_TIMEOUT_CASE instead of the REQUEST_CHAT_PHONE_BTN
                    // start point used by cases 6 and 7.
                    dialog.updateStartPoint(PhoneChatAction.CHAT_REJECT_OR_TIMEOUT_CASE);
                    dialog.show();
                    IxrerexApp.instance.appModule.markOffNotificationChecked();
                }
                return;
            }
            case 9:
                // Only cancels, so any cancel listener set on the dialog still runs.
                dialogInterface.cancel();
                return;
            case 10: {
                final WebViewDialogFragment webViewDialogFragment = (WebViewDialogFragment) this.target;
                CampaignHost host = webViewDialogFragment.listener;
                // With no listener attached nothing happens; a present listener is cast to
                // CampaignActivity and finished.
                if (host != null) {
                    webViewDialogFragment.getDialog();
                    ((CampaignActivity) host).finish();
                }
                return;
            }
            case 11:
                ((AlertDialogHandle) this.target).dismiss();
                return;
            case 12: {
                // The fragment is reached through the ClickHandler's own target.
                final UserBasicInfoFragment fragment = (UserBasicInfoFragment) ((ClickHandler) this.target).target;
                // karteInfo is reassigned only for the two karte activities; under any other
                // activity it keeps its earlier value, which then decides whether the request
                // below is sent.
                if (fragment.getActivity() instanceof KarteActivity) {
                    fragment.karteInfo = ((KarteActivity) fragment.getActivity()).karteController;
                } else if (fragment.getActivity() instanceof KarteSubHierarchyActivity) {
                    fragment.karteInfo = ((KarteSubHierarchyActivity) fragment.getActivity()).presenter;
                }
                if (fragment.karteInfo != null) {
                    ProfileFieldCallbacks callback = new ProfileFieldCallbacks(fragment, 0);
                    // Builds a reset payload: empty strings for names and gender, birthday 0,
                    // prefecture -1, the Notset blood type index and marital status "blank".
                    JSONObject object = new JSONObject();
                    try {
                        object.put("name", "");
                        object.put("kana_name", "");
                        object.put("first_name", "");
                        object.put("kana_first_name", "");
                        object.put("gender", "");
                        object.put("birthday", Long.valueOf(0L));
                        object.put("prefecture_code", Long.valueOf(-1L));
                        object.put("blood_type", Long.valueOf(User.BloodTypeEnum.Notset.getIndex()));
                        object.put("marital_status", "blank");
                    } catch (JSONException ex) {
                        // The checked JSONException is rethrown unchecked with a fixed message,
                        // dropping the original cause.
                        throw new RuntimeException("Failed to create karte json parameter.");
                    }
                    k0_2 parameter = new k0_2(object);
                    Activity activity = fragment.getActivity();
                    // The payload is wrapped in k0_2 and passed with the callback and activity to
                    // a new ApiTask, which is started at once with no arguments.
                    new ApiTask(parameter, callback, activity, true).execute(new Void[0]);
                }
                return;
            }
            case 13:
                // Button 0 opens the date picker, button 1 clears the birthday, and any other
                // index does nothing.
                if (n != 0) {
                    if (n == 1) {
                        UserBasicInfoFragment fragment = (UserBasicInfoFragment) this.target;
                        if (fragment.getActivity() instanceof KarteActivity) {
                            karteController = ((KarteActivity) fragment.getActivity()).karteController;
                        } else if (fragment.getActivity() instanceof KarteSubHierarchyActivity) {
                            karteController = ((KarteSubHierarchyActivity) fragment.getActivity()).presenter;
                        }
                        if (karteController != null) {
                            User user = fragment.user;
                            // 0 is the same empty birthday value that case 12 sends in its reset
                            // payload.
                            user.setBirthday(0L);
                            // Clearing may leave required data missing, in which case saving is
                            // disabled; otherwise the save state is recomputed.
                            if (UserBasicInfoFragment.isRequiredInfoMissing(fragment, user)) {
                                fragment.disableSaveButton();
                            } else {
                                UserBasicInfoFragment.updateSaveState(fragment);
                            }
                            // The label goes back to its placeholder text in the hint colour,
                            // matching an unset birthday.
                            fragment.birthdayView.setText("\u9078\u629e\u3059\u308b");
                            fragment.birthdayView.setTextColor(
                                    fragment.getResources().getColor(R.color.edit_user_profile_text_hint));
                        }
                    }
                } else {
                    ((UserBasicInfoFragment) this.target).showDatePicker();
                }
                return;
            case 14:
                ((BlockListFragment) this.target).loadBlockList();
                return;
            case 15:
                // Same button layout as case 13, applied to the partner's birthday.
                if (n != 0) {
                    if (n == 1) {
                        ProfileEditFragment fragment = (ProfileEditFragment) this.target;
                        if (fragment.getActivity() instanceof KarteActivity) {
                            karteController = ((KarteActivity) fragment.getActivity()).karteController;
                        } else if (fragment.getActivity() instanceof KarteSubHierarchyActivity) {
                            karteController = ((KarteSubHierarchyActivity) fragment.getActivity()).presenter;
                        }
                        // During FirstPartnerInformationActivity the reset is allowed even without
                        // a karte controller.
                        if (karteController != null || fragment.getActivity() instanceof FirstPartnerInformationActivity) {
                            fragment.partnerInfo.setBirthday(0L);
                            // Saving stays disabled when hasSameProfile returns true for the
                            // cleared partner data; otherwise updateSaveButton decides.
                            if (ProfileEditFragment.hasSameProfile(fragment, fragment.partnerInfo)) {
                                fragment.disableSaveButton();
                            } else {
                                ProfileEditFragment.updateSaveButton(fragment);
                            }
                            fragment.birthdayView.setText("\u9078\u629e\u3059\u308b");
                            ly.q(fragment, R.color.edit_user_profile_text_hint, fragment.birthdayView);
                        }
                    }
                } else {
                    ((ProfileEditFragment) this.target).showBirthdayPicker();
                }
                return;
            default:
                // Any unlisted type just closes the dialog.
                dialogInterface.dismiss();
                return;
        }
    }
}
