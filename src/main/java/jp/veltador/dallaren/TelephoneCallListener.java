/*
 * Reacts to the voice call's lifecycle for the telephone screen. On connect it activates audio
 * routing and stores the call. On a failure to connect or a disconnect it deactivates audio
 * routing. On disconnect it also unmutes the stored call, shows the ended state and starts a
 * timeout task that repeats every 3 seconds. When the disconnect carries an error, it then stops
 * the poll and timeout timers and closes the screen.
 */
package jp.veltador.dallaren;

import com.twilio.voice.Call;
import com.twilio.voice.CallException;

import java.util.Locale;
import java.util.Set;
import java.util.Timer;

public final class TelephoneCallListener implements Call.Listener {
    public final TelephoneProcessActivity activity;

    public TelephoneCallListener(TelephoneProcessActivity telephoneProcessActivity) {
        this.activity = telephoneProcessActivity;
    }

    @Override
    public final void onCallQualityWarningsChanged(Call call, Set warnings, Set previousWarnings) {
        // Defers to the interface's default, so quality warnings get no handling of their own
        // here.
        Call.Listener.super.onCallQualityWarningsChanged(call, warnings, previousWarnings);
    }

    @Override
    public final void onConnectFailure(Call call, CallException callException) {
        int i = TelephoneProcessActivity.DEFAULT_FLAG;
        // Audio routing is released when the call never connects.
        this.activity.audioSwitch.deactivate();
        String.format(Locale.getDefault(), "Call Error: %d, %s", Integer.valueOf(callException.getErrorCode()), callException.getMessage());
    }

    @Override
    public final void onConnected(Call call) {
        int i = TelephoneProcessActivity.DEFAULT_FLAG;
        TelephoneProcessActivity activity = this.activity;
        activity.audioSwitch.activate();
        // Storing the call here is what lets the mute button act, because that button does nothing
        // while activeCall is null.
        activity.activeCall = call;
    }

    @Override
    public final void onDisconnected(Call call, CallException callException) {
        int i = TelephoneProcessActivity.DEFAULT_FLAG;
        TelephoneProcessActivity activity = this.activity;
        activity.audioSwitch.deactivate();
        // The stored call from onConnected is unmuted if there is one. If the call never
        // connected, activeCall may be null and this step is skipped.
        if (activity.activeCall != null) {
            activity.activeCall.mute(false);
        }
        TelephoneProcessActivity.showCallEnded(activity);
        // Any earlier timeout task and timer are cancelled before new ones are made, so only one
        // repeats at a time. The new task first runs 3000 ms after the disconnect and then every
        // 3000 ms.
        if (activity.timeoutTask != null) {
            activity.timeoutTask.cancel();
        }
        if (activity.timeoutTimer != null) {
            activity.timeoutTimer.cancel();
        }
        activity.timeoutTask = new TelephoneTimerTask(activity);
        activity.timeoutTimer = new Timer();
        activity.timeoutTimer.schedule(activity.timeoutTask, 3000L, 3000L);
        // A non-null exception marks a disconnect caused by an error. In that case the timeout
        // task just scheduled is cancelled along with the poll task, and the screen closes. A
        // disconnect without an error keeps the timeout task running.
        if (callException != null) {
            TelephoneProcessActivity.showCallEnded(activity);
            if (activity.pollTask != null) {
                activity.pollTask.cancel();
            }
            if (activity.pollTimer != null) {
                activity.pollTimer.cancel();
            }
            if (activity.timeoutTask != null) {
                activity.timeoutTask.cancel();
            }
            if (activity.timeoutTimer != null) {
                activity.timeoutTimer.cancel();
            }
            activity.finish();
            String.format(Locale.getDefault(), "Call Error: %d, %s", Integer.valueOf(callException.getErrorCode()), callException.getMessage());
        }
    }

    @Override
    public final void onReconnected(Call call) {
        int i = TelephoneProcessActivity.DEFAULT_FLAG;
    }

    @Override
    public final void onReconnecting(Call call, CallException callException) {
        int i = TelephoneProcessActivity.DEFAULT_FLAG;
    }

    @Override
    public final void onRinging(Call call) {
        int i = TelephoneProcessActivity.DEFAULT_FLAG;
    }
}
