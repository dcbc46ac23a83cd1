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
        // Every type value, including unlisted ones, ends by clearing the owner activity's
        // hasLoaded flag, so a mission's points can be claimed once the list is shown.
        switch (type) {
            case 0:
                owner.activity.hasLoaded = false;
                break;
            default:
                owner.activity.hasLoaded = false;
                break;
        }
    }
}
