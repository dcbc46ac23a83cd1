/*
 * One newly released content package entry with its id, content package id and banner image URL,
 * bound to JSON keys and given no accessors.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class NewReleasedContentPackage {
    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("content_package_id")
    private long mContentPackageId;

    @Exposed
    @JsonName("banner_image_file_url")
    private String mBannerImageFileUrl;
}
