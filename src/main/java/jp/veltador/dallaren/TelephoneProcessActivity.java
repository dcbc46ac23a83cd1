/*
 * Screen for a voice call with a teller. onCreate reads the capability token, call history and
 * teller from intent extras (the history also from saved state), fills the views, registers a
 * receiver for call broadcasts and starts a poll every 3 seconds. handleIntent reacts to the
 * FCM-token and incoming-call actions, both from onCreate and onNewIntent. The static
 * navigateAfterCall receives the latest call state, stops timers and either moves to a follow-up
 * screen or shows a one-time dialog. onPause unregisters the receiver, onResume registers it
 * again, and onDestroy disconnects the call and cancels all three timers.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.twilio.audioswitch.AudioSwitch;
import com.twilio.voice.Call;
import com.twilio.voice.CallInvite;

import java.util.Timer;

import app.api.UnreadCounts;
import app.util.ImageLoader;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryActivityModel;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import app.receiver.MultiplexReceiver;

public class TelephoneProcessActivity extends SubHierarchyActivity {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Read from the intent extra; when non-null, onCreate and the ACTION_FCM_TOKEN action request
     * the FCM token.
     */
    public String capabilityToken;
    /**
     * Disconnected and set to null in onDestroy.
     */
    public Call activeCall;
    /**
     * Copied from lastHistory's id whenever a history is read from extras or saved state.
     */
    public long telephoneId;
    /**
     * Set to true once an incoming invite arrives; onDestroy skips the call_invite preference
     * update when it is true.
     */
    public boolean isIncoming;
    public long callDuration;
    /**
     * Repeats every 3 seconds from onCreate; navigateAfterCall cancels it on every state it
     * handles.
     */
    public Timer pollTimer;
    public TelephoneTimerTask pollTask;
    public Timer timeoutTimer;
    public TelephoneTimerTask timeoutTask;
    public Timer countdownTimer;

    public PowerManager.WakeLock wakeLock;
    /**
     * Guards registration so the receiver is never registered twice or unregistered while not
     * registered.
     */
    public boolean receiverRegistered = false;

    /**
     * A non-null dialog means it was already shown, so navigateAfterCall shows each dialog at most
     * once.
     */
    public AlertDialog tellerNotResponseDialog = null;
    public AlertDialog userNotResponseDialog = null;

    public FortuneTeller teller;
    public TelephoneTimerTask countdownTask = null;
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread.
     */
    public final Handler handler = new Handler();

    public TextView remainingTimeView;

    /**
     * Kept in saved state across recreation and serialized into the review extras after the call.
     */
    public TelephoneHistoryShort lastHistory = null;

    /**
     * Overwritten by every handled intent with an action, including with null when the intent has
     * no invite.
     */
    public CallInvite pendingInvite;
    public MultiplexReceiver callEventReceiver;

    public AudioSwitch audioSwitch;

    public final TelephoneProcessCallback callStatusRunnable = new TelephoneProcessCallback(this, 1);
    public final TelephoneCallListener callListener = new TelephoneCallListener(this);

    /**
     * Intents with no action are ignored. Only the two actions below are handled;
     * ACTION_CANCEL_CALL and others pass through without effect here. An incoming call needs a
     * non-null invite before it switches the UI to the answer button and hides hang-up and the
     * remaining time.
     */
    public final void handleIntent(Intent intent) {

        if (intent == null || intent.getAction() == null) return;

        String action   = intent.getAction();
        pendingInvite   = intent.getParcelableExtra("INCOMING_CALL_INVITE");

        switch (action) {
            case "ACTION_FCM_TOKEN":
                if (capabilityToken != null) {
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenCompleteListener(this));
                }
                break;
            case "ACTION_INCOMING_CALL":
                if (pendingInvite == null) {
                    break;
                }
                isIncoming = true;
                ((TextView) findViewById(R.id.tvTelStatus)).setText("着信中");
                TextView tvTelMessage = (TextView) findViewById(R.id.tvTelMessage);
                tvTelMessage.setText("緑のボタンをタップして通話を開始してください");
                tvTelMessage.setVisibility(View.VISIBLE);
                ImageButton btnCall = (ImageButton) findViewById(R.id.btnCall);
                btnCall.setVisibility(View.VISIBLE);
                btnCall.setBackgroundResource(R.drawable.rounded_rect_call_phone);
                btnCall.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_phone_white_36dp));
                ImageButton btnHangup = (ImageButton) findViewById(R.id.btnHangup);
                btnHangup.setVisibility(View.GONE);

                // Depends on remainingTimeView, which onCreate assigns before it calls this
                // method.
                remainingTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers on the application context, not the activity, with RECEIVER_NOT_EXPORTED so only
     * broadcasts from inside this app are delivered.
     */
    public final void registerCallReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_INCOMING_CALL");
            intentFilter.addAction("ACTION_CANCEL_CALL");
            intentFilter.addAction("ACTION_FCM_TOKEN");
            ContextCompat.registerReceiver(IxrerexApp.currentApp, callEventReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

            receiverRegistered = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 画面スリープを防止する
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (this.getIntent().hasExtra("twilioCapabilityToken")) {
            this.capabilityToken = this.getIntent().getStringExtra("twilioCapabilityToken");
        }

        if (this.getIntent().hasExtra("telephoneShort")) {
            String telJson = this.getIntent().getStringExtra("telephoneShort");
            this.lastHistory = (TelephoneHistoryShort) UnreadCounts.createGson().getConverter().fromJson(TelephoneHistoryShort.class, telJson);
            this.telephoneId = this.lastHistory.getId();
        }

        if (this.getIntent().hasExtra("fortuneTeller")) {
            String fortuneJson = this.getIntent().getStringExtra("fortuneTeller");
            this.teller = (FortuneTeller) UnreadCounts.createGson().getConverter().fromJson(FortuneTeller.class, fortuneJson);
        }

        // Saved state is read after the extras, so a saved history overrides the one passed in the
        // intent.
        if (savedInstanceState != null && savedInstanceState.getString("telephoneHistoryShort") != null) {
            String telJson = savedInstanceState.getString("telephoneHistoryShort");
            this.lastHistory = (TelephoneHistoryShort) UnreadCounts.createGson().getConverter().fromJson(TelephoneHistoryShort.class, telJson);
            this.telephoneId = this.lastHistory.getId();

        }

        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        this.setContentView(R.layout.activity_telephone_process);

        if (teller != null) {
            ImageView tellerImage = (ImageView) findViewById(R.id.ivFortuneTellerAvaterThumb);
            ImageLoader.loadImage(this, teller.getMainAvatarFileUrl(), tellerImage);
            TextView tellerNameText = (TextView) findViewById(R.id.tvTellerName);
            tellerNameText.setText(teller.getName());
        }

        TextView tvTelStatus = (TextView) findViewById(R.id.tvTelStatus);
        tvTelStatus.setText("鑑定師にお繋ぎしています\nこのままお待ち下さい...");

        remainingTimeView = (TextView) findViewById(R.id.tvRemainingTime);

        ImageButton btnCall   = (ImageButton) findViewById(R.id.btnCall);
        btnCall.setOnClickListener(new TelephoneButtonClickListener(this, 1));
        ImageButton btnHangup = (ImageButton) findViewById(R.id.btnHangup);
        btnHangup.setOnClickListener(new TelephoneButtonClickListener(this, 0));

        // 着信の待受を開始する

        callEventReceiver = new MultiplexReceiver(this);
        registerCallReceiver();

        if (capabilityToken != null) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenCompleteListener(this));
        }

        handleIntent(this.getIntent());

        // Any earlier poll is cancelled before a new one starts, so only one poll runs; the first
        // run comes after 3000 ms and repeats every 3000 ms on the Timer's background thread.
        if (this.pollTask != null) {
            this.pollTask.cancel();
        }
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
        this.pollTask = new TelephoneTimerTask(this, null);
        this.pollTimer  = new Timer();
        this.pollTimer.schedule(pollTask, 3000, 3000);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; back sends the task to the background instead of finishing,
        // so the call screen stays alive.
        if ((keyCode == 4)) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Copies the voucher extra from the old intent into the new one, so navigateAfterCall
        // still sees it after setIntent replaces the intent.
        if (this.getIntent().hasExtra("EXTRA_VOUCHER_CONFIRM_DATA")) {
            intent.putExtra("EXTRA_VOUCHER_CONFIRM_DATA", this.getIntent().getStringExtra("EXTRA_VOUCHER_CONFIRM_DATA"));
        }
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the history is saved; the token and teller are read again from getIntent when the
        // activity is recreated.
        if (this.lastHistory != null) {
            String telJson = UnreadCounts.createGson().getConverter().toJson(lastHistory);
            outState.putString("telephoneHistoryShort", telJson);
        }
    }

    @Override
    public final void onDestroy() {

        // The main thread blocks for one second after the disconnect before the rest of the
        // teardown runs.
        if (this.activeCall != null) {
            this.activeCall.disconnect();
            this.activeCall = null;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (!isIncoming) {
            androidx.media3.common.f_2.o((SharedPreferences) IxrerexApp.getAppModule().source, "call_invite", false);
        }

        if (audioSwitch != null) {
            audioSwitch.stop();
        }

        super.onDestroy();

        // Released only if it is held; this method never acquires it.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (this.pollTask != null) {
            this.pollTask.cancel();
        }
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
        }
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
        }
        if (this.countdownTask != null) {
            this.countdownTask.cancel();
        }
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters from currentApp, the same context used for registration. The flag is cleared
        // even when the receiver is null, so onResume registers again.
        if (receiverRegistered) {
            if (callEventReceiver != null) {
                IxrerexApp.currentApp.unregisterReceiver(callEventReceiver);
            }
            receiverRegistered = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        registerCallReceiver();
    }

    /**
     * States are tested in a fixed order (finished, cancelled by teller, cancelled by user,
     * started) and the first match wins. Each branch stops the poll; the first three also stop the
     * timeout. A started call keeps its timeout timer running.
     */
    public static void navigateAfterCall(TelephoneProcessActivity activity, TelephoneHistoryActivityModel tha) {

        if (tha.isFinished()) {

            if (activity.pollTask != null)    activity.pollTask.cancel();
            if (activity.pollTimer != null)   activity.pollTimer.cancel();
            if (activity.timeoutTask != null) activity.timeoutTask.cancel();
            if (activity.timeoutTimer != null)activity.timeoutTimer.cancel();

            // The voucher flow goes to the voucher completion screen; every other finished call
            // goes to the history tab with the telephone sub-tab selected.
            if (activity.getIntent().hasExtra("EXTRA_VOUCHER_CONFIRM_DATA")) {
                Intent intent = new Intent(activity, PhoneVoucherCompleteActivity.class);
                if (activity.teller != null) {
                    intent.putExtra("EXTRA_TELLER_ID", (int)activity.teller.getId());
                }
                activity.startActivity(intent);
                activity.finish();

            } else {
                Intent intent = new Intent(activity, TopPagerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
                intent.putExtra("init_history_page", jp.veltador.dallaren.fragment.HistoryFragment.TEL_TAB_INDEX);
                // The full review takes precedence; the simple survey is attached only when the
                // full review is not writable.
                if (tha.isReviewWritable()) {
                    String json = UnreadCounts.createGson().getConverter().toJson(activity.lastHistory);
                    intent.putExtra("review_for_telephone_history_short", json);
                } else if (tha.isSimpleReviewWritable()) { // レビュー簡易アンケート
                    String json = UnreadCounts.createGson().getConverter().toJson(activity.lastHistory);
                    intent.putExtra("simple_review_for_telephone_history_short", json);
                }
                if(tha.isNotifiedUser()) {
                    intent.putExtra("message_for_user_not_having_enough_point", true);
                }
                // The point-back message is attached only for a positive amount.
                if(tha.getPointBackAmount() > 0L) {
                    intent.putExtra("point_back_message", tha.getPointBackMessage());
                }
                activity.startActivity(intent);
                activity.finish();
            }
        } else if (tha.isCancelFromTeller()) {

            if (activity.pollTask != null)    activity.pollTask.cancel();
            if (activity.pollTimer != null)   activity.pollTimer.cancel();
            if (activity.timeoutTask != null) activity.timeoutTask.cancel();
            if (activity.timeoutTimer != null)activity.timeoutTimer.cancel();

            // Returns if the dialog already exists, so repeated poll results do not stack dialogs.
            if (activity.tellerNotResponseDialog != null) return;

            // A destroyed activity cannot show a dialog, so it finishes instead.
            if (activity.isDestroyed()) {
                activity.tellerNotResponseDialog = null;
                activity.finish();
                return;
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setMessage(activity.getString(R.string.error_message_telephone_teller_not_response));
            alert.setPositiveButton(activity.getString(R.string.BACK), new DialogClickListener(activity, 0));
            alert.setCancelable(false);
            activity.tellerNotResponseDialog = alert.create();
            activity.tellerNotResponseDialog.show();

        } else if (tha.isCancelFromUser()) {

            if (activity.pollTask != null)    activity.pollTask.cancel();
            if (activity.pollTimer != null)   activity.pollTimer.cancel();
            if (activity.timeoutTask != null) activity.timeoutTask.cancel();
            if (activity.timeoutTimer != null)activity.timeoutTimer.cancel();

            if (activity.userNotResponseDialog != null) return;

            if (activity.isDestroyed()) {
                activity.finish();
                return;
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setMessage(activity.getString(R.string.error_message_telephone_user_not_response));
            alert.setPositiveButton(activity.getString(R.string.BACK), new DialogClickListener(activity, 1));
            alert.setCancelable(false);
            activity.userNotResponseDialog = alert.create();
            activity.userNotResponseDialog.show();

        } else if(tha.isStarted()) {

            if (activity.pollTask != null)    activity.pollTask.cancel();
            if (activity.pollTimer != null)   activity.pollTimer.cancel();
        }
    }

    /**
     * Views are touched here, so it has to run on the main thread. Both buttons are disabled
     * rather than hidden. Only the countdown task is cancelled; its Timer is cancelled in
     * onDestroy.
     */
    public static void showCallEnded(TelephoneProcessActivity activity) {

        TextView tvTelStatus = (TextView)activity.findViewById(R.id.tvTelStatus);
        tvTelStatus.setVisibility(View.VISIBLE);
        tvTelStatus.setText("通話終了中");
        TextView tvTelMessage = (TextView)activity.findViewById(R.id.tvTelMessage);
        tvTelMessage.setVisibility(View.GONE);

        ImageButton btnCall = (ImageButton) activity.findViewById(R.id.btnCall);
        btnCall.setEnabled(false);

        ImageButton btnHangup = (ImageButton) activity.findViewById(R.id.btnHangup);
        btnHangup.setEnabled(false);

        activity.remainingTimeView.setVisibility(View.GONE);

        if (activity.countdownTask != null) {
            activity.countdownTask.cancel();
        }
    }
}
