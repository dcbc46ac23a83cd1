/*
 * Drives the actions a teller screen offers for one FortuneTeller. It checks point balances,
 * microphone permission and activity results, shows confirmation and waiting dialogs, and starts
 * chat, phone and mail consultations. Each network step wraps a request and a callback in an
 * ApiTask bound to the hosting Activity, and the callbacks and dialog listeners are handed this
 * instance, so its public mutable fields act as state shared with them. A phone consultation runs
 * checkAudioPermission, then onPermissionResult when the system had to ask, then
 * showWaitDialogAndLoad or startPhoneCall depending on isAutoPayment.
 */
package app.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.DialogClickListener;
import app.billing.ProfileUpdate;
import app.chat.ui.ActionClickListener;
import app.dialog.BonusDialog;
import app.dialog.TellerDialogListener;
import app.dialog.TellerSelectListener;
import app.dialog.UserProfileDialog;
import app.events2.EventDispatcher;
import app.media.ApiFetcher;

import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.k0_2;
import com.google.android.gms.internal.ads.e_2;
import com.google.android.gms.internal.ads.p4_2;
import com.google.android.gms.internal.measurement.m3_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import jp.veltador.dallaren.BannerType;
import jp.veltador.dallaren.ConfirmDialogListener;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.KarteSubHierarchyActivity;
import jp.veltador.dallaren.MailEditActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SearchScope;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.ButtonTextItem;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.VoucherModel;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class TellerActions implements TellerDialogListener, TellerSelectListener
{
   public static final String TAG = "TellerActions";
   /**
    * Dialog text saying at least 400 points are needed to start a reading; startChat passes it to
    * hasEnoughPoints, which tests the same 400 threshold.
    */
   public static final String messageNeed400Pt = "鑑定を始めるには" + String.valueOf(400) + "pt以上必要です。ポイントを購入してください。";
   /**
    * Same text with a 1000 point figure, matching the threshold checkPoints tests, though
    * checkPoints shows whatever message it is given.
    */
   public static final String messageNeed1000Pt = "鑑定を始めるには" + String.valueOf(1000) + "pt以上必要となります。ポイントを購入してください。";
   public final Activity activity;
   /**
    * scheduleTimer overwrites this reference, so cancelTimer reaches only the most recently
    * scheduled timer.
    */
   public Timer timer;
   public SearchScope chatSession = null;
   public TopScreenBanner banner = null;
   public String topScreenTypeName = null;
   public final TelephoneCallback messenger;
   public final ReviewCallback connector;
   public final FortuneTeller teller;
   public boolean started = false;

   public long timestamp = 0;
   public String savedTitle;

   public String pendingMessage = "";
   public boolean busy = false;
   public boolean finished = false;
   public boolean tellerDetailActivityDestroyed = false;
   public int retryCount = 0;

   /**
    * Only stores references; no request or dialog starts until one of the methods below is called.
    */
   public TellerActions(SubHierarchyActivity activity, FortuneTeller teller, ReviewCallback connector, TelephoneCallback messenger, SearchScope chatSession, TopScreenBanner banner, String topScreenTypeName)
   {
      super();
      this.activity = activity;
      this.teller = teller;
      this.connector = connector;
      this.messenger = messenger;
      this.chatSession = chatSession;
      this.banner = banner;
      this.topScreenTypeName = topScreenTypeName;
   }

   /**
    * Returns true without looking at the balance when skipCheck is set or the host is a
    * FortuneTellerDetailActivity in VOUCHER_CONFIRM mode. Otherwise a balance of 999 returns false
    * and 1000 returns true.
    */
   public static boolean checkPoints(TellerActions activity1, User user, String message, boolean skipCheck)
   {
      if(skipCheck) {
         ;
      } else {
         Activity activity = activity1.activity;
         if((activity instanceof FortuneTellerDetailActivity) && ((FortuneTellerDetailActivity)activity).flexibleType == BannerType.VOUCHER_CONFIRM) {
            // A voucher confirmation needs no points
            ;
         } else if(user.getPointBalance() < 1000L) {
            // Below 1000 points an OK dialog wired to listener case 0 is offered, and false is
            // returned even when the activity is finishing and no dialog appears.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            ActionDialogClickListener listener = new ActionDialogClickListener(activity1, 0);
            builder.setPositiveButton("OK", listener);
            if(!activity.isFinishing()) {
               builder.show();
            }

            return false;
         }
      }

      return true;
   }

   /**
    * new Handler() binds to the calling thread's Looper, so this must run on a Looper thread such
    * as the main thread; the dispatcher runs 3000 ms later.
    */
   public static void scheduleDelayedCheck(long timeout, TelephoneStarter starter, TellerActions actions, FortuneTeller teller, BonusDialog dialog) {
      EventDispatcher eventDispatcher = new EventDispatcher(timeout, starter, actions, teller, dialog);
      (new Handler()).postDelayed(eventDispatcher, 3000L);
   }

   public static void fetchTellerStatus(TellerActions actions) {
      // The status arrives through TellerStatusCallback in mode 0; this method returns nothing
      // itself.
      TellerStatusCallback apidata = new TellerStatusCallback(actions, 0);
      e_2 timedRequest = new e_2(actions.teller.getId(), 15);
      ApiTask task = new ApiTask(timedRequest, apidata, actions.activity, false);
      task.execute(new Void[0]);
   }

   public static void cancelTimer(TellerActions activity) {
      if(activity.timer != null) {
         activity.timer.cancel();
         activity.timer = null;
      }
   }

   public static void fetchTellerDetail(TellerActions actions) {
      // Same pattern as fetchTellerStatus, with request variant 16 and a different callback.
      j0_2 callback = new j0_2(actions, 28);
      ApiTask task = new ApiTask(new e_2(actions.teller.getId(), 16), callback, actions.activity, false);
      task.execute(new Void[0]);
   }

   public static void sendTodayRequest() {
      ProfileUpdate update = new ProfileUpdate();
      // Truncating to the day means repeated calls on the same day send the same date value.
      update.lastFortuneDate = ProfileUpdate.truncateToDay(new Date());
      update.toRequest().syncUserProfileToRepro();
   }

   public static ButtonTextItem loadButtonTextItem() {
      SharedPreferences spref = (SharedPreferences) IxrerexApp.instance.appModule.source;
      // The stored JSON is read from the app module's SharedPreferences under
      // TELLER_DETAIL_BUTTON_TEXT_ITEM, with an empty string as the default.
      String json = spref.getString("TELLER_DETAIL_BUTTON_TEXT_ITEM", "").toString();
      return (ButtonTextItem) UnreadCounts.createGson().getConverter().fromJson(ButtonTextItem.class, json);
   }

   public final void showWaitDialogAndLoad() {
      Activity activity = this.activity;
      // Waiting text telling the user the teller's answer is pending and that closing the app may
      // stop the call from arriving.
      String message = "鑑定師の応答待ちです\n\nアプリを閉じると着信されない\n場合がございますので\nそのままお待ちください";
      BonusDialog dialog = new BonusDialog(activity, message);
      // The dialog and callback are built before the finishing check, but on a finishing activity
      // the method returns before anything is shown or sent.
      PhoneRequestCallback apidata = new PhoneRequestCallback(this, dialog, 1);
      if(activity.isFinishing()) {
         return;
      }

      // The dialog is shown before the request starts and is handed to the callback, which
      // receives the request's outcome.
      dialog.show();
      FortuneTeller teller = this.teller;
      // Uses the two-argument TelephoneRequest2 constructor with 0, unlike startPhoneCall, which
      // passes only the teller id.
      TelephoneRequest2 apicall = new TelephoneRequest2(teller.getId(), 0);
      ApiTask task = new ApiTask(apicall, apidata, activity, false);
      task.execute(new Void[0]);
   }

   public final void startChat(User user, FortuneTeller fortuneTeller, boolean byRequestId, long requestId) {
      // Below 400 points, hasEnoughPoints has already offered the purchase dialog, so nothing else
      // happens.
      if(this.hasEnoughPoints(user, messageNeed400Pt)) {
         Activity activity = this.activity;
         String dialogMsg;
         BonusDialog dialog;
         // With a requestId the call uses ApiRequest variant 9 and callback mode 1; otherwise it
         // uses the teller's id with variant 14 and callback mode 0. Both branches show the same
         // waiting text.
         if(byRequestId){
            dialogMsg = "鑑定師の応答待ちです\nそのままお待ちください\n\n他のアプリを開いても\n申請は途切れません";
            dialog = new BonusDialog(activity, dialogMsg);
            TellerResponseCallback apidata = new TellerResponseCallback(this, fortuneTeller, dialog, 1);
            if(activity.isFinishing()) {
               return;
            }

            dialog.show();
            ApiRequest request = new ApiRequest(requestId, 9);
            ApiTask task = new ApiTask(request, apidata, activity, false);
            task.execute(new Void[0]);
         }else{
            dialogMsg = "鑑定師の応答待ちです\nそのままお待ちください\n\n他のアプリを開いても\n申請は途切れません";
            dialog = new BonusDialog(activity, dialogMsg);
            m3_2.s(activity, "start_chat", null);
            TellerResponseCallback apidata = new TellerResponseCallback(this, fortuneTeller, dialog, 0);
            if(activity.isFinishing()) {
               return;
            }

            dialog.show();
            e_2 timedRequest = new e_2(fortuneTeller.getId(), 14);
            ApiTask task = new ApiTask(timedRequest, apidata, activity, false);
            task.execute(new Void[0]);
         }
      }
   }

   public final boolean hasEnoughPoints(User user, String message) {
      // Example: a balance of 399 shows the buy-now and close dialog and returns false, while 400
      // returns true with no dialog.
      if (user.getPointBalance() < 400L) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setMessage(message);
         // Listener case 1 handles the buy-now button; the close button has no listener and only
         // dismisses the dialog.
         builder.setPositiveButton(R.string.buy_now, new ActionDialogClickListener(this, 1))
               .setNegativeButton(R.string.CLOSE, null);
         if (!activity.isFinishing()) {
            builder.show();
         }
         return false;
      }
      return true;
   }

   public final void requestPhoneCall(int type) {
      // The type is forwarded only to the callback; handleActivityResult passes -1 on voucher
      // screens.
      k0_2 callback = new k0_2(this, type, 19);
      e_2 timedRequest = new e_2(teller.getId(), 15);
      ApiTask task = new ApiTask(timedRequest, callback, activity, false);
      task.execute(new Void[0]);
   }
   /**
    * The request is built from this.teller's id; teller_id and fortuneTeller reach only the
    * callback.
    */
   public final void loadTellerWithId(int type, long teller_id, FortuneTeller fortuneTeller) {
      p4_2 p412 = new p4_2(type, teller_id, this, fortuneTeller);
      e_2 timedRequest = new e_2(teller.getId(), 15);
      ApiTask task = new ApiTask(timedRequest, p412, activity, false);
      task.execute(new Void[0]);
   }

   public final void resetTellerState() {
      FortuneTeller teller = this.teller;
      // The flag is cleared locally before the request is sent, so a second call sends nothing.
      if (teller.getMeta().isFirstTimeFortuneTelling()) {
         teller.getMeta().clearFirstTimeFortuneTelling();
         ApiFetcher fetcher = new ApiFetcher(2);
         TellerStatusCallback statusCallback = new TellerStatusCallback(this, 1);
         new ApiTask(fetcher, statusCallback, activity, false).execute();
      }
   }

   /** A teller picked in the teller selection dialog gets the mail consultation form. */
   public final void onTellerSelected(FortuneTeller teller) {
      openMailEdit(teller);
   }

   public final void openMailEdit(FortuneTeller teller) {
      Intent intent = new Intent(activity, MailEditActivity.class);
      // The teller passed in is serialized, not the field; the optional extras are added only when
      // non-null, so the target activity finds them absent rather than null.
      intent.putExtra("FortuneTeller", UnreadCounts.createGson().getConverter().toJson(teller));
      if (banner != null) {
         intent.putExtra("TopScreenBanner", UnreadCounts.createGson().getConverter().toJsonAs(banner, TopScreenBanner.class));
      }
      if (topScreenTypeName != null) {
         intent.putExtra("TopScreenTypeName", topScreenTypeName);
      }
      activity.startActivity(intent);
   }

   public final void handleActivityResult(int requestCode, int resultCode) {
      FortuneTeller teller = this.teller;
      // Routing by request code: 1000 or 2000 open mail edit, 3000 or 4000 offer a chat
      // application, 5000 or 6000 offer a phone application, and 7000 replays the phone button. A
      // resultCode of -1 is Activity.RESULT_OK, which every branch except 7000 requires.
      if (requestCode != 1000 && requestCode != 2000) {
         Activity activity = this.activity;
         if (requestCode != 3000 && requestCode != 4000) {
            if (requestCode != 5000 && requestCode != 6000) {
               // Code 7000 ignores resultCode and acts only when the host is a
               // FortuneTellerDetailActivity.
               if (requestCode == 7000 && (activity instanceof FortuneTellerDetailActivity)) {
                  ((FortuneTellerDetailActivity) activity).phoneButton.performClick();
               }
            } else if (resultCode == -1 && !activity.isFinishing()) {
               // Voucher confirm or reject screens skip the confirmation dialog; for example, 5000
               // with RESULT_OK on such a screen goes straight to requestPhoneCall(-1).
               boolean isVoucher = false;
               if (activity instanceof FortuneTellerDetailActivity) {
                  BannerType bannerType = ((FortuneTellerDetailActivity) activity).flexibleType;
                  isVoucher = bannerType == BannerType.VOUCHER_CONFIRM || bannerType == BannerType.VOUCHER_REJECT;
               }
               if (isVoucher) {
                  if (teller == null) {
                     return;
                  }
                  requestPhoneCall(-1);
                  return;
               }
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setMessage("この鑑定師に電話鑑定を申請しますか？");
               // Listener case 6 handles the phone application, and case 5 below handles the chat
               // application.
               builder.setPositiveButton(R.string.apply_button_text, new ActionDialogClickListener(this, 6));
               builder.setNegativeButton("キャンセル", null);
               builder.show();
            }
         } else if (resultCode == -1 && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("この鑑定師にチャット鑑定を申請しますか？");
            builder.setPositiveButton(R.string.apply_button_text, new ActionDialogClickListener(this, 5));
            builder.setNegativeButton("キャンセル", null);
            builder.show();
         }
      } else if (resultCode == -1) {
         // This branch has no finishing check, unlike the dialog branches.
         openMailEdit(teller);
      }
   }

   public final void checkAudioPermission(FortuneTeller teller) {
      // The flag is cleared on the teller argument, while isAutoPayment is read from this.teller.
      teller.setConfirmAutoPaymentAvailable(false);
      Activity activity = this.activity;
      // 0 is PackageManager.PERMISSION_GRANTED.
      boolean granted = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0;
      if (granted) {
         if (this.teller.isAutoPayment()) {
            showWaitDialogAndLoad();
         } else {
            startPhoneCall();
         }
      } else {
         boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO");
         if (shouldShowRationale) {
            // When Android advises an explanation, the app's own dialog with listener case 2 is
            // shown instead of the system prompt.
            showMicPermissionDialog(new ActionDialogClickListener(this, 2));
         } else {
            String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
            // Request code 1 must match the check in onPermissionResult, which handles the
            // system's answer.
            ActivityCompat.requestPermissions(activity, permissions, 1);
         }
      }
   }

   public final void finishIfVoucher() {
      Activity activity = this.activity;
      if (activity instanceof FortuneTellerDetailActivity) {
         BannerType bannerType = ((FortuneTellerDetailActivity) activity).flexibleType;
         // Only voucher confirm or reject screens close here; any other host is left open.
         if (bannerType == BannerType.VOUCHER_CONFIRM || bannerType == BannerType.VOUCHER_REJECT) {
            activity.finish();
         }
      }
   }

   public final void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
      // Other request codes and an empty permissions array are ignored.
      if (requestCode == 1 && permissions.length > 0) {
         int i = 0;
         boolean allGranted = true;
         // Every requested permission must have been granted
         while (true) {
            // Example: grantResults {0, -1} leaves allGranted false, so the permission dialog
            // appears.
            boolean granted = grantResults[i] == 0;
            allGranted = allGranted && granted;
            i++;
            if (i >= permissions.length) {
               break;
            }
         }
         if (allGranted) {
            FortuneTeller teller = this.teller;
            if (teller.isAutoPayment()) {
               showWaitDialogAndLoad();
            } else {
               startPhoneCall();
            }
         } else {
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO");
            // Listener case 3 is used while the rationale may still be shown, and case 4
            // otherwise.
            if (shouldShowRationale) {
               showMicPermissionDialog(new ActionDialogClickListener(this, 3));
            } else {
               showMicPermissionDialog(new ActionDialogClickListener(this, 4));
            }
         }
      }
   }

   public final void showVoucherDialog(User user, ArrayList elements, FortuneTeller fortuneTeller, View.OnClickListener onclicklistener) {
      // Runs before the finishing check, so the first-time flag is cleared even when no dialog
      // appears.
      resetTellerState();
      Activity activity = this.activity;
      if (activity.isFinishing()) {
         return;
      }
      UserProfileDialog dialog = new UserProfileDialog(activity, user, fortuneTeller, new ActionClickListener(elements, this), onclicklistener);
      dialog.show();
   }

   public final void startPhoneCall() {
      FortuneTeller teller = this.teller;
      // Clears the flag on this.teller, which checkAudioPermission may already have done on its
      // argument.
      teller.setConfirmAutoPaymentAvailable(false);
      Activity activity = this.activity;
      String msg = "鑑定師の応答待ちです\n\nアプリを閉じると着信されない\n場合がございますので\nそのままお待ちください";
      BonusDialog dialog = new BonusDialog(activity, msg);
      m3_2.s(activity, "start_phone", null);
      PhoneRequestCallback callback = new PhoneRequestCallback(this, dialog, 0);
      if (activity.isFinishing()) {
         return;
      }
      dialog.show();
      TelephoneRequest2 request = new TelephoneRequest2(teller.getId());
      // A confirmed voucher with call time is sent along with the request
      if ((activity instanceof FortuneTellerDetailActivity) && ((FortuneTellerDetailActivity) activity).flexibleType == BannerType.VOUCHER_CONFIRM) {
         Intent intent = activity.getIntent();
         // The voucher arrives as JSON in the EXTRA_VOUCHER_CONFIRM_DATA intent extra.
         String modelJson = intent.getStringExtra("EXTRA_VOUCHER_CONFIRM_DATA");
         VoucherModel voucher = (VoucherModel) UnreadCounts.createGson().getConverter().fromJson(VoucherModel.class, modelJson);
         // A null voucher or a call duration of 0 leaves freeTicketId unset, so the request goes
         // out without a ticket id.
         if (voucher != null && voucher.getCallDuration() > 0) {
            request.freeTicketId = voucher.getId();
         }
      }
      ApiTask task = new ApiTask(request, callback, activity, false);
      task.execute();
   }

   public final void startWaitingTimer(long timeout, FortuneTeller teller, TelephoneStarter starter, String text, int i) {
      Activity activity = this.activity;
      // Both destroyed and finishing activities are skipped, since showing a dialog on either
      // would fail.
      if (!activity.isDestroyed() && !activity.isFinishing()) {
         BonusDialog dialog = new BonusDialog(activity, text);
         dialog.show();
         Handler handler = new Handler();

         DelayedPostTask task = new DelayedPostTask(
               handler,
               dialog,
               teller,
               i,
               text
         );

         // The task runs at once and then every second on the timer, and it shares the dialog with
         // the dispatcher.
         scheduleTimer(task);
         Handler handler2 = new Handler();
         EventDispatcher dispatcher = new EventDispatcher(
               timeout,
               starter,
               this,
               teller,
               dialog
         );
         // The dispatcher gets the same dialog and runs 3000 ms later, like scheduleDelayedCheck.
         handler2.postDelayed(dispatcher, 3000);
      }
   }

   public final void showInputRequiredDialog(int reqCode, String title, ArrayList arraylist) {
      Activity activity = this.activity;
      if (activity.isFinishing()) {
         return;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // Title saying the reading needs the information listed below; the message names the missing
      // items.
      builder.setTitle("鑑定には下記情報が必要です。");
      builder.setMessage(title);
      // The only button, labelled input, hands reqCode and the list to ConfirmDialogListener;
      // there is no negative button.
      builder.setPositiveButton("入力する", new ConfirmDialogListener(reqCode, arraylist, this));
      builder.show();
   }

   public final void showRequiredInfoDialog(String message, ArrayList elements) {
      Activity activity = this.activity;
      if (activity.isFinishing()) {
         return;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle("鑑定には下記情報が必要です。");
      builder.setMessage(message);
      // Same dialog as showInputRequiredDialog, but the button goes to DialogClickListener mode 1
      // and carries no request code.
      builder.setPositiveButton("入力する", new DialogClickListener(1, this, elements));
      builder.show();
   }

   public final void showMicPermissionDialog(ActionDialogClickListener listener) {
      Activity activity = this.activity;
      if (activity.isFinishing()) {
         return;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // Text saying a phone reading needs microphone access for the call.
      builder.setMessage("電話鑑定を始めるにはマイクの使用を許可する必要があります\nマイクは通話の際に使用されます\nマイクの使用を許可してください");
      // The caller's listener case decides what the settings button does; the back button only
      // dismisses the dialog.
      builder.setPositiveButton("設定する", listener);
      builder.setNegativeButton("戻る", null);
      builder.create().show();
   }

   public final void openKarteForResult(ArrayList elements, int reqCode) {
      Activity activity = this.activity;
      Intent intent = new Intent(activity, KarteSubHierarchyActivity.class);
      intent.putExtra("EXTRA_REQUIRED_LIST", elements);
      // The teller id is sent as an int extra, so the cast keeps only its low 32 bits.
      intent.putExtra("EXTRA_TELLER_ID", (int) teller.getId());
      // reqCode is the code the activity later receives together with the result.
      activity.startActivityForResult(intent, reqCode);
   }

   public final void scheduleTimer(DelayedPostTask task) {
      // A daemon Timer does not keep the process alive; the task runs immediately and then every
      // 1000 ms. The previous timer is replaced without being cancelled.
      timer = new Timer(true);
      timer.schedule(task, 0, 1000);
   }
}
