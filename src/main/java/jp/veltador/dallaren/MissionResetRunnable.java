package jp.veltador.dallaren;

/**
 * Posted a second after a mission reward request ends: clears the mission screen's sent flag, so
 * that a later tap may send the next request. holder.target must be a MissionActivity.
 */
public final class MissionResetRunnable implements Runnable {
    public final int mode;
    public final MultiResponseHandler holder;

    public MissionResetRunnable(MultiResponseHandler holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Mode 0 follows the request's end, mode 1 its result; both free the screen the same way.
        ((MissionActivity) holder.target).hasLoaded = false;
    }
}
