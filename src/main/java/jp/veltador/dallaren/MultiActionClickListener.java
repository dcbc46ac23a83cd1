/*
 * One click handler shared by many screens: mode picks a branch, and the branch casts target to
 * the type it expects, so a mode paired with the wrong target throws ClassCastException on click.
 * Branches start another activity, show a confirmation dialog, toggle a bookmark and send it
 * through ApiTask with a callback bound to the same screen, or build a mail or phone request from
 * the teller's karte points. Modes 0 to 19 have their own cases; any other value is handled as the
 * user registration submit.
 */
package jp.veltador.dallaren;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.api.ApiTask;
import app.api.MiscApiTask;
import app.api.PhoneRequestCallback;
import app.api.TellerActions;
import app.support.AppHelpers;
import app.net.stream.AbstractStream;
import app.util.RequestFactory;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.fragment.HistoryFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Declared as Object so one class can hold a screen or a callback; the caller must pair each
     * mode with its matching type, for example mode 10 with a MailHistoryClickListener.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Opens the delete account screen from the page that explains account deletion.
                AboutDeleteAccountActivity ada = (AboutDeleteAccountActivity) target;
                ada.startActivity(new Intent(ada, DeleteAccountActivity.class));
                break;
            }
            // Asks for confirmation before deleting the account: only the positive button, through
            // DeleteAccountDialogListener mode 0, goes on, and the negative button just closes the
            // dialog because its listener is null.
            case 1: {
                DeleteAccountActivity da = (DeleteAccountActivity) target;
                DeleteAccountDialogListener deleteAccountDialogListener = new DeleteAccountDialogListener(da, 0);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(da);
                builder1.setTitle(R.string.user_account_delete_dialog_title);
                builder1.setMessage(R.string.user_account_delete_dialog_content);
                builder1.setPositiveButton("\u9000\u4f1a\u3059\u308b", deleteAccountDialogListener);
                builder1.setNegativeButton("\u30ad\u30e3\u30f3\u30bb\u30eb", null);
                AlertDialog loginDialog = builder1.create();
                // A touch outside the dialog does not dismiss it, so the choice is made with the
                // buttons.
                loginDialog.setCanceledOnTouchOutside(false);
                // Showing the dialog is skipped while the activity is finishing, so no window is
                // attached to an activity that is going away.
                if (!da.isFinishing()) {
                    loginDialog.show();
                }
                break;
            }
            case 2: {
                ErrorAutoPaymentActivity eta = (ErrorAutoPaymentActivity) target;
                eta.startActivity(new Intent(eta, FaqActivity.class));
                break;
            }
            case 3: {
                // The target here is the detail callback, not the activity; the activity is
                // reached through its activity field.
                FortuneTellerDetailCallback detailListener = (FortuneTellerDetailCallback) target;
                FortuneTellerDetailActivity detailActivity = detailListener.activity;
                detailActivity.startActivity(new Intent(detailActivity, NotificationSettingsActivity.class));
                // The slide transition is set right after startActivity so that it applies to this
                // launch.
                detailActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case 4: {
                // Sends RequestFactory request 21 through ApiTask, with MultiCallbackHandler mode
                // 7 on the same activity handling the response.
                FortuneTellingHistoriesListChatActivity currentActivity = (FortuneTellingHistoriesListChatActivity) target;
                MultiCallbackHandler callbackHandler = new MultiCallbackHandler(currentActivity, 7);
                RequestFactory factory = new RequestFactory(21);
                ApiTask task = new ApiTask(factory, callbackHandler, currentActivity, true);
                task.execute();
                break;
            }
            case 5: {
                FortuneTellingHistoriesMailSampleActivity sampleActivity = (FortuneTellingHistoriesMailSampleActivity) target;
                // Logs tap_mail_sample before opening the mail history list, matching the chat
                // sample's tap_chat_sample.
                AppHelpers.logAnalyticsEvent(sampleActivity, "tap_mail_sample");
                sampleActivity.startActivity(new Intent(sampleActivity, FortuneTellingHistoriesListMailActivity.class));
                break;
            }
            case 6: {
                // Toggles the bookmark. The icon and the bookmarked flag change before the request
                // is sent, so the screen reacts at once; FortuneTellingHistoryCallback gets mode 0
                // when turning the bookmark on and mode 1 when turning it off.
                FortuneTellingHistoryDetailActivity ftcha = (FortuneTellingHistoryDetailActivity) target;
                if (!ftcha.bookmarked) {
                    ftcha.bookmarkButton.setImageResource(R.drawable.ic_bookmark);
                    ftcha.bookmarked = true;
                    FortuneTellingHistoryCallback bookmarkCallback = new FortuneTellingHistoryCallback(ftcha, 0);
                    long bookmarkId = ftcha.history.getId();
                    // Both branches hand ApiTask an identical e_2 built from the history id and 6;
                    // the two paths differ only in the callback's mode.
                    com.google.android.gms.internal.ads.e_2 reviewInit = new com.google.android.gms.internal.ads.e_2(bookmarkId, 6);
                    new ApiTask(reviewInit, bookmarkCallback, ftcha, false).execute();
                } else {
                    // In this branch the flag is not changed here; resetBookmarkIcon is the only
                    // call made before the request.
                    ftcha.resetBookmarkIcon();
                    FortuneTellingHistoryCallback deleteBookmarkCallback = new FortuneTellingHistoryCallback(ftcha, 1);
                    long bookmarkId = ftcha.history.getId();
                    com.google.android.gms.internal.ads.e_2 reviewInit = new com.google.android.gms.internal.ads.e_2(bookmarkId, 6);
                    new ApiTask(reviewInit, deleteBookmarkCallback, ftcha, false).execute();
                }
                break;
            }
            case 7: {
                // Ends the tutorial: records the event, opens TopPagerActivity with
                // tutorial_finished set to true and finishes this screen, so Back does not return
                // to it.
                FreePointFirstTimeActivity freePointFirstTimeActivity = (FreePointFirstTimeActivity) target;
                AbstractStream.trackAnalyticsEvent("\u3055\u3063\u305d\u304f\u5360\u3063\u3066\u307f\u308b\u3010\u753b\u9762\u3011\u30c1\u30e5\u30fc\u30c8\u30ea\u30a2\u30eb");
                Intent tutorialIntent = new Intent(freePointFirstTimeActivity, TopPagerActivity.class);
                tutorialIntent.putExtra("tutorial_finished", true);
                freePointFirstTimeActivity.startActivity(tutorialIntent);
                freePointFirstTimeActivity.finish();
                break;
            }
            case 8: {
                GiftThanksActivity gta = (GiftThanksActivity) target;
                // je is true only when the intent carries EXTRA_FROM_GIFT_PREPARATION set to true;
                // a missing extra and a false value both lead to the close event being logged.
                boolean je = gta.getIntent().hasExtra("EXTRA_FROM_GIFT_PREPARATION") && gta.getIntent().getBooleanExtra("EXTRA_FROM_GIFT_PREPARATION", false)
                        ? true : false;
                if (!je) {
                    // The analytics call is posted 1000 ms later on this thread's looper, so it
                    // runs after finish() below has been issued.
                    new Handler().postDelayed(new GiftMessageLogRunnable(0), 1000);
                }
                gta.finish();
                break;
            }
            case 9: {
                // The same toggle as mode 6, but for a mail history, with MailHistoryCallback
                // modes 0 and 1 and an e_2 built from the mail history id and 24 instead of 6.
                MailHistoryDetailActivity mailHistoryDetailActivity = (MailHistoryDetailActivity) target;
                if (!mailHistoryDetailActivity.bookmarked) {
                    mailHistoryDetailActivity.bookmarkButton.setImageResource(R.drawable.ic_bookmark);
                    mailHistoryDetailActivity.bookmarked = true;
                    MailHistoryCallback bookmarkCallback = new MailHistoryCallback(mailHistoryDetailActivity, 0);
                    long bookmarkId = mailHistoryDetailActivity.mailHistory.getId();
                    com.google.android.gms.internal.ads.e_2 reviewInit = new com.google.android.gms.internal.ads.e_2(bookmarkId, 24);
                    new ApiTask(reviewInit, bookmarkCallback, mailHistoryDetailActivity, false).execute();
                } else {
                    mailHistoryDetailActivity.clearBookmark();
                    MailHistoryCallback deleteBookmarkCallback = new MailHistoryCallback(mailHistoryDetailActivity, 1);
                    long bookmarkId = mailHistoryDetailActivity.mailHistory.getId();
                    com.google.android.gms.internal.ads.e_2 reviewInit = new com.google.android.gms.internal.ads.e_2(bookmarkId, 24);
                    new ApiTask(reviewInit, deleteBookmarkCallback, mailHistoryDetailActivity, false).execute();
                }
                break;
            }
            case 10: {
                ((MailHistoryClickListener) target).activity.toTellerButton.performClick();
                break;
            }
            case 11: {
                // Starts a mail reading request from the mail history screen. It logs two events,
                // collects the karte point ids the user must have filled in, then opens the
                // voucher dialog, the plain mail editor, or a dialog listing the required items.
                MailHistoryDetailActivity mhd = ((MailHistoryDetailLoadCallback) target).activity;
                TellerActions resultHandler = mhd.resultHandler;
                AppHelpers.logAnalyticsEvent(resultHandler.activity, "teller_detail_ft_mail_tap_exc_request");
                AbstractStream.trackAnalyticsEvent("\u30e1\u30fc\u30eb\u9451\u5b9a(\u3010\u753b\u9762\u3011\u5360\u3044\u5e2b\u8a73\u7d30)");
                TellerActions.sendTodayRequest();
                User user = IxrerexApp.getLoggedInUser();
                // 101000 and 102000 (name and birth date) are always required
                ArrayList<Long> pointIds = new ArrayList<>();
                pointIds.add(Long.valueOf(101000L));
                pointIds.add(Long.valueOf(102000L));
                // Holds the labels for the two fixed ids, each starting on a new line with the
                // same escaped prefix used for every appended item.
                StringBuilder requiredItems = new StringBuilder("\n\u30fb\u6c0f\u540d\n\u30fb\u751f\u5e74\u6708\u65e5");
                FortuneTeller teller = resultHandler.teller;
                // With a null teller only the two fixed ids are used.
                if (teller != null) {
                    for (FortuneTellingPoint point : (ArrayList<FortuneTellingPoint>) teller.getFortuneTellingKarteInfos()) {
                        // Skips the two fixed ids so they are not listed twice; for example, karte
                        // points 101000, 300000 and 102000 give pointIds [101000, 102000, 300000].
                        if (point.getId() != 101000L && point.getId() != 102000L) {
                            pointIds.add(Long.valueOf(point.getId()));
                            requiredItems.append("\n\u30fb" + point.getName());
                        }
                    }
                }
                // The auto-payment path needs a stored card, auto payment switched on and the
                // teller taking mails. If any of these is missing, the plain mail request starts
                // instead.
                if (user.hasRequiredProfile(pointIds)) {
                    if (!user.getCreditCards().isEmpty() && user.isAutoPaymentEnabled() && teller.isMailActive()) {
                        resultHandler.showVoucherDialog(user, pointIds, teller,
                                new com.applovin.mediation.nativeAds.a_2(resultHandler, 6));
                    } else {
                        resultHandler.openMailEdit(teller);
                    }
                } else {
                    // The dialog lists every required item gathered above, not only the ones the
                    // user is missing.
                    resultHandler.resetTellerState();
                    resultHandler.showRequiredInfoDialog(requiredItems.toString(), pointIds);
                }
                // Logged on every path after the request handling, with the name taken from the
                // mail history screen's own teller rather than resultHandler.teller.
                Bundle bundle = new Bundle();
                bundle.putString("name", mhd.teller.getName());
                AppHelpers.logAnalyticsEventWithParams(mhd, "mail_history_ft_mail_tap", bundle);
                break;
            }
            case 12: {
                ((MailHistoryCallback) target).activity.toTellerButton.performClick();
                break;
            }
            case 13: {
                // Phone request from the phone memo screen. Unlike mode 11, every karte point is
                // collected with no fixed ids, and the choice of what follows is left to
                // PhoneRequestCallback mode 0, which ApiTask receives with an e_2 built from the
                // teller id and 15.
                MemoPhoneActivity memoActivity = ((PhoneTellerLoadCallback) target).activity;
                TellerActions tellerActions = memoActivity.resultHandler;
                Activity tellerActivity = tellerActions.activity;
                AppHelpers.logAnalyticsEvent(tellerActivity, "teller_detail_ft_phone_tap_exc_request");
                AbstractStream.trackAnalyticsEvent("\u96fb\u8a71\u9451\u5b9a(\u3010\u753b\u9762\u3011\u5360\u3044\u5e2b\u8a73\u7d30)");
                TellerActions.sendTodayRequest();
                User user = IxrerexApp.getLoggedInUser();
                ArrayList<Long> pointIds = new ArrayList<>();
                // Starts empty, so a teller with no karte points gives the callback an empty name
                // list.
                StringBuilder pointNames = new StringBuilder();
                FortuneTeller teller = tellerActions.teller;
                if (teller != null) {
                    for (FortuneTellingPoint point : (ArrayList<FortuneTellingPoint>) teller.getFortuneTellingKarteInfos()) {
                        pointIds.add(Long.valueOf(point.getId()));
                        pointNames.append("\n\u30fb" + point.getName());
                    }
                }
                PhoneRequestCallback phoneCallback = new PhoneRequestCallback(tellerActions, user, pointIds, pointNames, 0);
                long tellerId = teller.getId();
                com.google.android.gms.internal.ads.e_2 tellerRequest = new com.google.android.gms.internal.ads.e_2(tellerId, 15);
                new ApiTask(tellerRequest, phoneCallback, tellerActivity, false).execute();
                Bundle bundle = new Bundle();
                // Uses the memo screen's own teller name, not tellerActions.teller.
                bundle.putString("name", memoActivity.teller.getName());
                AppHelpers.logAnalyticsEventWithParams(memoActivity, "tel_history_ft_tel_tap", bundle);
                break;
            }
            case 14: {
                PendingAutoPaymentActivity paa = (PendingAutoPaymentActivity) target;
                // Sends MiscApiTask(3, 0) through ApiTask, with MultiCallbackHandler mode 21 on
                // the pending auto-payment screen handling the reply.
                MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(paa, 21);
                MiscApiTask miscApiTask = new MiscApiTask(3, 0);
                new ApiTask(miscApiTask, multiCallbackHandler, paa, true).execute();
                break;
            }
            case 15: {
                PhoneVoucherCompleteActivity completeActivity = (PhoneVoucherCompleteActivity) target;
                Intent intent = new Intent(completeActivity, TopPagerActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing TopPagerActivity forward and closes
                // the activities above it; the extras select the history tab and its starting
                // page.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
                intent.putExtra("EXTRA_FINISH", true);
                intent.putExtra("init_history_page", HistoryFragment.defaultHistoryPage);
                completeActivity.startActivity(intent);
                completeActivity.finish();
                break;
            }
            case 16: {
                // The same phone request as mode 13, reached through FortuneTellerLoadCallback2's
                // activity, with PhoneRequestCallback mode 1 and no history tap event afterwards.
                TellerActions tellerActions = ((FortuneTellerLoadCallback2) target).activity.resultHandler;
                Activity tellerActivity = tellerActions.activity;
                AppHelpers.logAnalyticsEvent(tellerActivity, "teller_detail_ft_phone_tap_exc_request");
                AbstractStream.trackAnalyticsEvent("\u96fb\u8a71\u9451\u5b9a(\u3010\u753b\u9762\u3011\u5360\u3044\u5e2b\u8a73\u7d30)");
                TellerActions.sendTodayRequest();
                User user = IxrerexApp.getLoggedInUser();
                ArrayList<Long> pointIds = new ArrayList<>();
                StringBuilder pointNames = new StringBuilder();
                FortuneTeller teller = tellerActions.teller;
                if (teller != null) {
                    for (FortuneTellingPoint point : (ArrayList<FortuneTellingPoint>) teller.getFortuneTellingKarteInfos()) {
                        pointIds.add(Long.valueOf(point.getId()));
                        pointNames.append("\n\u30fb" + point.getName());
                    }
                }
                PhoneRequestCallback phoneCallback = new PhoneRequestCallback(tellerActions, user, pointIds, pointNames, 1);
                long tellerId = teller.getId();
                com.google.android.gms.internal.ads.e_2 tellerRequest = new com.google.android.gms.internal.ads.e_2(tellerId, 15);
                new ApiTask(tellerRequest, phoneCallback, tellerActivity, false).execute();
                break;
            }
            case 17: {
                PhoneVoucherListActivity phoneVoucherListActivity = (PhoneVoucherListActivity) target;
                // A tellerId of 0 means there is no teller to show, so the tap does nothing;
                // otherwise the detail screen opens with request code 1000.
                if (phoneVoucherListActivity.tellerId != 0) {
                    Intent intent = new Intent(phoneVoucherListActivity, FortuneTellerDetailActivity.class);
                    intent.putExtra("FortuneTellerId", phoneVoucherListActivity.tellerId);
                    intent.putExtra("EXTRA_ACTIVITY_FLEXIBLE_TYPE", BannerType.VOUCHER_REJECT);
                    phoneVoucherListActivity.startActivityForResult(intent, 1000);
                }
                break;
            }
            case 18: {
                ReportActivity rA = (ReportActivity) target;
                String re = rA.reportEditText.getText().toString().trim().replace(" ", "").replace("\u3000", "").replace("\n", "");
                // Empty input gets a one-button dialog using ReportDialogClickListener mode 0;
                // other input gets a confirm dialog whose two buttons use modes 1 and 2.
                if (re.isEmpty()) {
                    AlertDialog.Builder reportDialog1 = new AlertDialog.Builder(rA);
                    reportDialog1.setMessage("\u901a\u5831\u5185\u5bb9\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044");
                    reportDialog1.setPositiveButton("\u9589\u3058\u308b", new ReportDialogClickListener(rA, 0));
                    AlertDialog reportAlertDialog1 = reportDialog1.create();
                    if (!rA.isFinishing()) {
                        reportAlertDialog1.show();
                    }
                } else {
                    AlertDialog.Builder reportDialog2 = new AlertDialog.Builder(rA);
                    reportDialog2.setMessage("\u3053\u306e\u5185\u5bb9\u3067\u901a\u5831\u3057\u307e\u3059\u304b\uff1f");
                    reportDialog2.setPositiveButton("\u901a\u5831\u3059\u308b", new ReportDialogClickListener(rA, 1));
                    reportDialog2.setNegativeButton("\u3084\u3081\u308b", new ReportDialogClickListener(rA, 2));
                    AlertDialog reportAlertDialog2 = reportDialog2.create();
                    if (!rA.isFinishing()) {
                        reportAlertDialog2.show();
                    }
                }
                break;
            }
            case 19: {
                TopPagerActivity ta1 = (TopPagerActivity) target;
                int sdkInt = Build.VERSION.SDK_INT;
                // Ask for the notification permission while the system dialog has not been shown yet, else open the app settings
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU && !((SharedPreferences) IxrerexApp.instance.appModule.source)
                        .getBoolean("NOTIFICATION_PERMISSION_IS_SHOW_DIALOG_SYSTEM", false)) {
                    // The permission is requested only when it is not yet granted, with request
                    // code 1000 for the permission result callback.
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(ta1, Manifest.permission.POST_NOTIFICATIONS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ta1, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1000);
                    }
                } else {
                    // Builds a package:<this package> URI for the app details settings screen,
                    // which opens with request code 2000.
                    Uri uri1 = new Uri.Builder().scheme("package").opaquePart(ta1.getPackageName()).build();
                    ta1.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri1), 2000);
                }
                break;
            }
            default: {
                // Any mode outside 0 to 19 lands here and needs a UserRegisterActivity target. The
                // three raw field values, untrimmed and unchecked here, go both to the s callback
                // and to the o_2 request handed to ApiTask.
                UserRegisterActivity registerActivity = (UserRegisterActivity) target;
                String email = registerActivity.mailInput.getText().toString();
                String password = registerActivity.passwordInput.getText().toString();
                String passwordConfirm = registerActivity.passwordConfirmInput.getText().toString();
                com.google.firebase.messaging.s registerCallback =
                        new com.google.firebase.messaging.s(registerActivity, email, password, passwordConfirm, 20);
                com.android.billingclient.api.o_2 registerRequest =
                        new com.android.billingclient.api.o_2(email, password, passwordConfirm, 0);
                new ApiTask(registerRequest, registerCallback, registerActivity).execute();
                break;
            }
        }
    }
}
