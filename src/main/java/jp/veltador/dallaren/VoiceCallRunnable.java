package jp.veltador.dallaren;

import android.view.View;

public final class VoiceCallRunnable implements Runnable {
    public final TelephoneHistoryCallback holder;

    public VoiceCallRunnable(TelephoneHistoryCallback holder, int caseOffset) {
        this.mode = caseOffset;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Mode 0 refreshes the controls only if ended is already set. Mode 1 clears ended and
        // restarts status polling. Any other mode sets ended and then refreshes the controls.
        switch (mode) {

            case 0:

                // The controls are changed only while the status view is not GONE.
                if (holder.activity.ended && holder.activity.callStatusView.getVisibility() != View.GONE) {
                    VoiceCallActivity.showConnectedControls(holder.activity);
                }
                break;

            case 1:
                holder.activity.ended = false;
                holder.activity.showEndedState();
                holder.activity.startStatusPolling();
                break;

            default:
                holder.activity.ended = true;
                if (holder.activity.callStatusView.getVisibility() != View.GONE) {
                    VoiceCallActivity.showConnectedControls(holder.activity);
                }
                break;
        }
    }

    public final int mode;


}
