/*
 * Turns the server's mission flags into the FragmentMode that decides how the mission area is
 * shown.
 */
package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;

import jp.veltador.dallaren.fragment.FragmentMode;

import json.Exposed;
import json.JsonName;

public class MissionUserInfo implements Serializable {

    @Exposed
    @JsonName("mission_user")
    private boolean missionUser;

    @Exposed
    @JsonName("has_can_get_mission_point")
    private boolean hasCanGetMissionPoint;

    @Exposed
    @JsonName("show_making_fortune_telling_second_time")
    private boolean showMakingFortuneTellingSecondTime;

    @Exposed
    @JsonName("ok")
    private boolean ok;

    /**
     * A false missionUser always gives NO_DISPLAY. When it is true, a claimable point gives
     * POINT_GET before the second-time flag is checked. For example, true, false, true gives
     * SECOND_CHAT, and true, false, false gives NORMAL.
     */
    public FragmentMode getMissionDisplayType() {
        if (missionUser && !hasCanGetMissionPoint) {

            if (showMakingFortuneTellingSecondTime) {
                return FragmentMode.SECOND_CHAT;
            } else {
                return FragmentMode.NORMAL;
            }

        } else if (missionUser &&hasCanGetMissionPoint){
            return FragmentMode.POINT_GET;

        } else {
            return FragmentMode.NO_DISPLAY;
        }
    }
}
