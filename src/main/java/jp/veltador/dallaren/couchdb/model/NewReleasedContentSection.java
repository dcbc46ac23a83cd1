/*
 * Same shape as the package section, but it lists ContentShort entries under the contents key.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;

import json.Exposed;
import json.JsonName;

public class NewReleasedContentSection {

    @Exposed
    @JsonName("latest_released_at_text")
    String mLatestReleasedAtText;

    @Exposed
    @JsonName("contents")
    ArrayList<ContentShort> mContents;
}
