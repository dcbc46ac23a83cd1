/*
 * Switches a running call's audio between speakerphone and earpiece on a background thread, using
 * the activity's AudioSwitch. The device is chosen in doInBackground, the icon is updated from
 * there through runOnUiThread, and onPostExecute sets the icon again from the returned pre-toggle
 * state and enables the button.
 */
package jp.veltador.dallaren;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.ImageButton;

import com.twilio.audioswitch.AudioDevice;

/**
 * スピーカーの切り替え
 */
@SuppressLint("StaticFieldLeak")
public final class SpeakerToggleTask extends AsyncTask<Void, Void, Boolean> {

  public final TelephoneProcessActivity activity;

  public final ImageButton speakerButton;

  public SpeakerToggleTask(TelephoneProcessActivity activity, ImageButton speakerButton) {
    this.activity = activity;
    this.speakerButton = speakerButton;
  }

  @Override
  public Boolean doInBackground(Void... params) {

    boolean speakerMode = activity.audioSwitch.getSelectedAudioDevice() instanceof AudioDevice.Speakerphone;
    boolean currentSpeakerMode = activity.audioSwitch.getSelectedAudioDevice() instanceof AudioDevice.Speakerphone;
    // The direction is chosen from the device selected before the toggle: if it is the speaker, go
    // to the earpiece, otherwise go to the speaker.
    if (currentSpeakerMode) {
      // スピーカー→レシーバーに切り替え
      for (AudioDevice audioDevice : activity.audioSwitch.getAvailableAudioDevices()) {
        if (audioDevice instanceof AudioDevice.Earpiece) {
          activity.audioSwitch.selectDevice(audioDevice);
          break;
        }
      }
      // If no earpiece is in the available list, no device is selected, yet the icon still shows
      // audio off.
      activity.runOnUiThread(() -> this.speakerButton.setImageResource(R.drawable.ic_participant_audio_off));
    } else {
      // レシーバー→スピーカーに切り替え
      for (AudioDevice audioDevice : activity.audioSwitch.getAvailableAudioDevices()) {
        if (audioDevice instanceof AudioDevice.Speakerphone) {
          activity.audioSwitch.selectDevice(audioDevice);
          break;
        }
      }
      activity.runOnUiThread(() -> this.speakerButton.setImageResource(R.drawable.ic_participant_audio));
    }

    // The state before the toggle is returned: true means the speaker was on and is now switched
    // off.
    return speakerMode;
  }

  @Override
  public void onPostExecute(Boolean speakerMode) {
    super.onPostExecute(speakerMode);
    // true leads to the audio-off icon, which matches the icon set from doInBackground for the
    // same case.
    this.speakerButton.setImageResource(speakerMode ? R.drawable.ic_participant_audio_off : R.drawable.ic_participant_audio);
    this.speakerButton.setEnabled(true);
  }
}
