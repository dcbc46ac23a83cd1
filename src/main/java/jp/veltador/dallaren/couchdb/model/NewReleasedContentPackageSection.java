/*
 * Groups newly released content packages under one release-time text; the fields are
 * package-private, so classes in this package read them directly.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;

import json.Exposed;
import json.JsonName;

public class NewReleasedContentPackageSection {
    @Exposed
    @JsonName("latest_released_at_text")
    String mLatestReleasedAtText;

    @Exposed
    @JsonName("new_released_content_packages")
    ArrayList<NewReleasedContentPackage> mNewReleasedContentPackages;
}
