/*
 * Holds one omikuji result, its level name and its description, filled from the JSON keys on its
 * fields; the class has no accessors.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class Omikuji {

    @Exposed
    @JsonName("unsei_level_name")
    private String mUnseiLevelName;
    @Exposed
    @JsonName("description")
    private String mDescription;

}
