/*
 * Holds the result of a point award: an ok flag, the number of points granted, and whether every
 * mission is cleared. It is Serializable, so it can be carried through Java serialization.
 */
package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;

import json.Exposed;
import json.JsonName;

public class PointGetModel implements Serializable {

    @Exposed
    @JsonName("ok")
    private boolean ok;
    @Exposed
    @JsonName("point")
    private int point;
    @Exposed
    @JsonName("clear_all_mission")
    private boolean clearAllMission;

    public final int getPoint() {
        return point;
    }

    public final boolean getClearAllMission() { return clearAllMission; }
}
