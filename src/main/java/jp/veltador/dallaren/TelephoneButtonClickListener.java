/*
 * Click handler for the call buttons of TelephoneProcessActivity, where mode 0 hangs up and any
 * other mode answers the pending invite. All state lives in fields on the activity. Hanging up
 * disconnects the call and starts a timeout timer that fires every 3 seconds. Answering first
 * works out the call's end time in epoch seconds, then accepts the invite and swaps the waiting
 * views for the mic, speaker and hang-up controls. It then starts AudioSwitch, wires the mic and
 * speaker buttons, starts a one-second countdown timer and holds a proximity wake lock.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.UnreadCounts;
import com.twilio.audioswitch.AudioDevice;
import com.twilio.audioswitch.AudioSwitch;

import java.util.Timer;

import jp.veltador.dallaren.couchdb.model.VoucherModel;

public final class TelephoneButtonClickListener implements View.OnClickListener {

  public final int mode;

  public final TelephoneProcessActivity activity;

  public TelephoneButtonClickListener(TelephoneProcessActivity activity, int i) {
    mode = i;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0:
        // The call reference is set to null after disconnecting, so a second hang-up click does
        // not disconnect it again.
        if (null != activity.activeCall) {
          activity.activeCall.disconnect();
          activity.activeCall = null;
        }
        TelephoneProcessActivity.showCallEnded(activity);
        if (null != activity.timeoutTask) {
          activity.timeoutTask.cancel();
        }
        if (null != activity.timeoutTimer) {
          activity.timeoutTimer.cancel();
        }
        // The old task and timer are cancelled before they are replaced, so only one timeout timer
        // runs; a cancelled TimerTask cannot be scheduled again, which is why a new one is made.
        activity.timeoutTask = new TelephoneTimerTask(activity);
        activity.timeoutTimer = new Timer();
        activity.timeoutTimer.schedule(
                activity.timeoutTask, 3 * 1000L, 3 * 1000L);
        break;
      default:
        // バウチャーの確認データがあれば、その通話時間から終了時刻を算出
        if (null != activity.getIntent() && activity.getIntent().hasExtra("EXTRA_VOUCHER_CONFIRM_DATA")) {
          String config = activity.getIntent().getStringExtra("EXTRA_VOUCHER_CONFIRM_DATA");
          VoucherModel model = (VoucherModel) UnreadCounts.getInstance().getGson().fromJson(VoucherModel.class, config);
          if (null != model && model.getCallDuration() > 0) {
            long nowSec = System.currentTimeMillis() / 1000;
            // The duration is taken as minutes. Example: a duration of 15 at now 1,000,000 sets
            // 1,000,900; a duration of zero or less leaves callDuration unchanged.
            activity.callDuration = nowSec + (model.getCallDuration() * 60L);
          }
        } else {
          long nowSec = System.currentTimeMillis() / 1000;
          // Example: an affordable count of 4 puts the end time 240 seconds from now.
          activity.callDuration = nowSec + (activity.teller.getAffordableCount() * 60L);
        }

        // The accepted call replaces any earlier call reference, and the mute state read below
        // comes from it.
        activity.activeCall = activity.pendingInvite.accept(activity, activity.callListener);

        TextView tvTelStatus = activity.findViewById(R.id.tvTelStatus);
        tvTelStatus.setVisibility(View.GONE);
        TextView tvTelMessage = activity.findViewById(R.id.tvTelMessage);
        tvTelMessage.setVisibility(View.GONE);
        ImageButton ibCall = activity.findViewById(R.id.btnCall);
        ibCall.setVisibility(View.GONE);
        LinearLayout llMic = activity.findViewById(R.id.llMic);
        ImageButton ibMic = activity.findViewById(R.id.btnMic);
        llMic.setVisibility(View.VISIBLE);
        LinearLayout llSpeaker = activity.findViewById(R.id.llSpeaker);

        ImageButton speakerButton = activity.findViewById(R.id.btnSpeaker);
        llSpeaker.setVisibility(View.VISIBLE);
        ImageButton hangupButton = activity.findViewById(R.id.btnHangup);
        hangupButton.setVisibility(View.VISIBLE);
        hangupButton.setBackgroundResource(R.drawable.rounded_rect_end_call_phone);
        hangupButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_call_end_white_36dp));

        // オーディオの切り替え
        activity.audioSwitch = new AudioSwitch(activity.getApplicationContext());
        // AudioSwitch is started here, before its selected device is read below to pick the
        // speaker icon.
        activity.audioSwitch.start(new AudioDeviceChangeHandler());

        // マイクのON-OFF
        boolean muted = activity.activeCall != null && activity.activeCall.isMuted();
        if (null != activity.activeCall) {
          ibMic.setImageResource(muted ? R.drawable.ic_participant_microphone_off : R.drawable.ic_participant_microphone);
        }

        // スピーカーのON-OFF
        boolean speakerMode = activity.audioSwitch.getSelectedAudioDevice() instanceof AudioDevice.Speakerphone;
        // The speakerphone shows the audio icon, and any other device shows the audio-off icon,
        // matching SpeakerToggleTask.
        speakerButton.setImageResource(speakerMode ? R.drawable.ic_participant_audio : R.drawable.ic_participant_audio_off);

        ibMic.setOnClickListener(new CallButtonClickListener(activity, ibMic, 0));
        speakerButton.setEnabled(true);
        speakerButton.setOnClickListener(new CallButtonClickListener(activity, speakerButton, 1));

        activity.remainingTimeView.setVisibility(View.VISIBLE);
        // The countdown runs at once with no delay and then every 1000 ms.
        activity.countdownTimer = new Timer();
        activity.countdownTask = new TelephoneTimerTask(activity, 0);
        activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);

        PowerManager pm = (PowerManager)
                activity.getSystemService(Context.POWER_SERVICE);
        // A proximity wake lock turns the screen off while it is held near the face; acquire()
        // without a timeout keeps it held until release() is called.
        activity.wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "jp.veltador.dallaren.TelephoneProcessActivity");
        if (!activity.wakeLock.isHeld()) {
          activity.wakeLock.acquire();
        }

        break;
    }
  }
}
