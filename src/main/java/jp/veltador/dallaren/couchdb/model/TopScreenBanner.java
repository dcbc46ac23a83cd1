package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * A banner of a top screen or a list: its image, the in-app link (native protocol) it opens, and
 * the user type it is shown to, which analytics report.
 */
public class TopScreenBanner {
    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("banner_image_file_url")
    private String mBannerImageFileUrl = "";

    @Exposed
    @JsonName("native_protocol")
    private String mNativeProtocol = "";

    @Exposed
    @JsonName("display_user_type")
    private String mDisplayUserTypeName = "";

    public final long getId() {
        return mId;
    }

    public final String getBannerImageFileUrl() {
        return mBannerImageFileUrl;
    }

    public final String getNativeProtocol() {
        return mNativeProtocol;
    }

    public final String getDisplayUserTypeName() {
        return mDisplayUserTypeName;
    }
}
