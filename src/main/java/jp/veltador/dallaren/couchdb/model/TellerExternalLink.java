/*
 * One external link of a teller, a type string and a link string, both defaulting to "". The
 * constants hold the type names Facebook, Twitter, Instagram, BLOG, YouTube and HP.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class TellerExternalLink {

    public static final String TELLER_EXTERNAL_LINK_FACEBOOK = "Facebook";
    public static final String TELLER_EXTERNAL_LINK_TWITTER = "Twitter";
    public static final String TELLER_EXTERNAL_LINK_INSTAGRAM = "Instagram";
    public static final String TELLER_EXTERNAL_LINK_BLOG = "BLOG";
    public static final String TELLER_EXTERNAL_LINK_YOUTUBE = "YouTube";
    public static final String TELLER_EXTERNAL_LINK_HP = "HP";

    @Exposed
    @JsonName("type")
    private String mType = "";

    @Exposed
    @JsonName("link")
    private String mLink = "";

    /**
     * Returns "" for a null type, so the result is never null; the empty check gives the same
     * value as returning the field would.
     */
    public final String getType() {
        if (mType == null) {
            return "";
        }
        if (mType.isEmpty()) {
            return "";
        }
        return mType;
    }

    /**
     * Same rule as getType: null becomes "" and the result is never null.
     */
    public final String getLink() {
        if (mLink == null) {
            return "";
        }
        if (mLink.isEmpty()) {
            return "";
        }
        return mLink;
    }
}
