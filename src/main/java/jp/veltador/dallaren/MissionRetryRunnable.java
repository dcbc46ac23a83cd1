package jp.veltador.dallaren;

/** 所有者のアクティビティの loading フラグを解除する Runnable。 */
public final class MissionRetryRunnable implements Runnable {
    public final int type;
    public final MissionLoadCallback owner;

    public MissionRetryRunnable(MissionLoadCallback owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Every type value, including unlisted ones, ends by clearing the owner activity's loading
        // flag.
        switch (type) {
            case 0:
                owner.activity.isLoading = false;
                break;
            default:
                owner.activity.isLoading = false;
                break;
        }
    }
}
