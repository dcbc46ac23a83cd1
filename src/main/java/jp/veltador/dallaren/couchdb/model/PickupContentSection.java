/*
 * Holds the pickup section's latest-release text and its list of ContentShort items, both mapped
 * from JSON; the fields are package-private and have no accessors.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;

import json.Exposed;
import json.JsonName;

/**
 * 注目新着
 *
 */
public class PickupContentSection {

    @Exposed
    @JsonName("latest_released_at_text")
    String mLatestReleasedAtText;

    @Exposed
    @JsonName("contents")
    ArrayList<ContentShort> mContents;

}
