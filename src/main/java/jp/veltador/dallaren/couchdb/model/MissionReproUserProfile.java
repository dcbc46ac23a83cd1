/*
 * Wraps the single get_mission_point string of a mission response, which defaults to an empty
 * string when never filled.
 */
package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;

import json.Exposed;
import json.JsonName;

public class MissionReproUserProfile implements Serializable {

    @Exposed
    @JsonName("get_mission_point")
    private String getMissionPoint = "";

    public String getMissionPoint() {
        return getMissionPoint;
    }
}
