/*
 * Holds one mission as an expandable list group whose children are DescriptionModel items. Its
 * fields carry the same JSON keys as MissionModelParser. A model is built by passing the child
 * list to the constructor and then calling fillFromParser, which copies a parsed entry into this
 * object field by field. arrowIconChange is local state kept outside that copy.
 */
package jp.veltador.dallaren.couchdb.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import json.Exposed;
import json.JsonName;

public class MissionModel extends ExpandableGroup<DescriptionModel> {

    @Exposed
    @JsonName("type")
    private String type = "";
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

    /**
     * Not annotated and never written by fillFromParser, so it starts false and keeps whatever
     * setArrowIconChange last stored, even after a refill.
     */
    private boolean arrowIconChange = false;

    /**
     * The child DescriptionModel list goes straight to the ExpandableGroup superclass; the mission
     * data is added afterwards by fillFromParser.
     */
    public MissionModel(List<DescriptionModel> items) {
        super(items);
    }


    public String getCategory() {
        return category;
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

    public boolean isArrowIconChange() {
        return arrowIconChange;
    }

    public void setArrowIconChange(boolean arrowIconChange) {
        this.arrowIconChange = arrowIconChange;
    }

    /**
     * Overwrites every annotated field, including the empty-string defaults, so a null in the
     * parser replaces them. For example, MissionModelParser gives type no default, so a parser
     * whose type was never filled leaves type null here.
     */
    public void fillFromParser(MissionModelParser parser) {
        id = parser.getId();
        type = parser.getType();
        typeSortNumber = parser.getTypeSortNumber();
        category = parser.getCategory();
        icon = parser.getIcon();
        missionName = parser.getMissionName();
        pointAmount = parser.getPointAmount();
        maxProgressRate = parser.getMaxProgressRate();
        progressRate = parser.getProgressRate();
        description = parser.getDescription();
        transitionDestination = parser.getTransitionDestination();
        firebaseKey = parser.getFirebaseKey();
    }

}
