/*
 * Carries one mission as read from the JSON keys named in its @JsonName annotations and exposes it
 * only through getters. MissionModel.fillFromParser reads each of these getters to fill a display
 * model, and MyMission holds a list of these under the missions key. It is Serializable, so
 * instances can go through Java serialization.
 */
package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;

import json.Exposed;
import json.JsonName;

public class MissionModelParser implements Serializable {

    /**
     * Unlike category and description, type has no empty-string default, so it stays null when
     * never filled, and MissionModel.type then becomes null as well.
     */
    @Exposed
    @JsonName("type")
    private String type;
    @Exposed
    @JsonName("type_sort_number")
    private int typeSortNumber;
    @Exposed
    @JsonName("category")
    private String category = "";
    @Exposed
    @JsonName("icon")
    private String icon;
    @Exposed
    @JsonName("_id")
    private int id;
    @Exposed
    @JsonName("mission_name")
    private String missionName;
    /**
     * Kept as a long, as in MissionModel, so point amounts beyond int range pass through the copy
     * unchanged.
     */
    @Exposed
    @JsonName("point_amount")
    private long pointAmount;
    @Exposed
    @JsonName("max_progress_rate")
    private int maxProgressRate;
    @Exposed
    @JsonName("progress_rate")
    private int progressRate;
    @Exposed
    @JsonName("description")
    private String description = "";
    @Exposed
    @JsonName("transition_destination")
    private String transitionDestination;
    @Exposed
    @JsonName("firebase_key")
    private String firebaseKey;

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getFirebaseKey() {
        return firebaseKey;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getMaxProgressRate() {
        return maxProgressRate;
    }

    public String getMissionName() {
        return missionName;
    }

    public long getPointAmount() {
        return pointAmount;
    }

    public int getProgressRate() {
        return progressRate;
    }

    public String getTransitionDestination() {
        return transitionDestination;
    }

    public String getType() {
        return type;
    }

    public int getTypeSortNumber() {
        return typeSortNumber;
    }


}
