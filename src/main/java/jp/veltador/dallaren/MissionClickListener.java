/*
 * Handles clicks for a MissionActivity held as holder.target: mode 0 closes the screen and any
 * other mode reloads the missions.
 */
package jp.veltador.dallaren;

import android.view.View;

public final class MissionClickListener implements View.OnClickListener {
    public final int mode;
    public final MultiResponseHandler holder;

    public MissionClickListener(MultiResponseHandler holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((MissionActivity) holder.target).finish();
                break;
            default:
                MissionActivity ma = (MissionActivity) holder.target;
                ma.loadMissions();
                break;
        }
    }
}
