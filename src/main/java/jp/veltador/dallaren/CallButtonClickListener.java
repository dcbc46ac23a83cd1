/*
 * Handles the mute and speaker buttons of the telephone screen, acting on that screen's active
 * call and on the button that was pressed.
 */
package jp.veltador.dallaren;

import android.view.View;
import android.widget.ImageButton;

public final class CallButtonClickListener implements View.OnClickListener {
    // 0: mute toggle, otherwise speaker toggle
    public final int type;
    public final TelephoneProcessActivity activity;
    public final ImageButton button;

    public CallButtonClickListener(TelephoneProcessActivity telephoneProcessActivity, ImageButton imageButton, int i) {
        this.type = i;
        this.activity = telephoneProcessActivity;
        this.button = imageButton;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ImageButton imageButton = this.button;
        TelephoneProcessActivity activity = this.activity;
        switch (i) {
            case 0:
                // activeCall is null until the call listener's onConnected stores the call, so a
                // tap before connection does nothing.
                if (activity.activeCall != null) {
                    // The new state is the inverse of the call's current state, and the icon
                    // follows it: mic-off when the call is now muted, mic-on when it is not.
                    boolean z = !activity.activeCall.isMuted();
                    activity.activeCall.mute(z);
                    imageButton.setImageResource(z ? R.drawable.icon_mic_off_white : R.drawable.icon_mic_on_white);
                    return;
                }
                return;
            default:
                int i2 = TelephoneProcessActivity.DEFAULT_FLAG;
                ImageButton speakerButton = imageButton;
                // The button is disabled before the toggle task starts and is handed to that task.
                // Taps made in the meantime therefore start no second task.
                speakerButton.setEnabled(false);
                new SpeakerToggleTask(activity, speakerButton).execute(new Void[0]);
                return;
        }
    }
}
