package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;

import json.Exposed;
import json.JsonName;

/**
 * Holds the list of ButtonTextItem under "button_text", which starts empty.
 */
public class TellerDetailButtonText {
    @Exposed
    @JsonName("button_text")
    private ArrayList<ButtonTextItem> modelList = new ArrayList<ButtonTextItem>();

    /**
     * Returns the same list instance as a raw ArrayList, so changes made by callers show up in
     * this object.
     */
    public final ArrayList getModelList() {
        return modelList;
    }
}
