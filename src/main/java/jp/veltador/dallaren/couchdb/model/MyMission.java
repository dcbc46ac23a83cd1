/*
 * Top-level mission response that keeps the missions as raw MissionModelParser entries next to the
 * repro user profile; each entry can become a MissionModel through fillFromParser.
 */
package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;
import java.util.ArrayList;

import json.Exposed;
import json.JsonName;

public class MyMission implements Serializable {

    @Exposed
    @JsonName("ok")
    private boolean ok;

    /**
     * No default is set, so the list is null until filled.
     */
    @Exposed
    @JsonName("missions")
    private ArrayList<MissionModelParser> parserModel;

    @Exposed
    @JsonName("repro_user_profile")
    private MissionReproUserProfile reproUserProfile;

    public ArrayList<MissionModelParser> getParserModel() {
        return parserModel;
    }

    public MissionReproUserProfile getReproUserProfile() {
        return reproUserProfile;
    }
}
