/*
 * Flips a mission row's arrow icon and records the new state on the row's mission model, so a
 * later bind can restore the right icon. Mode 0 shows the close arrow and stores true; any other
 * mode shows the open arrow and stores false. The owner's mission must be set before this runs.
 */
package app.ui.teller;

import jp.veltador.dallaren.R;

public final class MissionToggleRunnable implements Runnable {

    public final int mode;
    public final MissionViewHolder owner;

    public MissionToggleRunnable(MissionViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MissionViewHolder viewHolder = owner;
                viewHolder.arrowImage.setImageResource(R.drawable.ic_mission_close_arrow);
                viewHolder.mission.setArrowIconChange(true);
                break;
            default:
                MissionViewHolder viewHolder1 = owner;
                viewHolder1.arrowImage.setImageResource(R.drawable.ic_mission_open_arrow);
                viewHolder1.mission.setArrowIconChange(false);
                break;
        }
    }
}
