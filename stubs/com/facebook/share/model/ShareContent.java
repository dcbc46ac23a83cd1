/* Stand-in for Facebook Share (ShareContent), part of a sign-in service: what is shared, and the
 * link, people, place, page, reference and hashtag that go with it. */
package com.facebook.share.model;

import android.net.Uri;

import java.util.List;

public abstract class ShareContent {
    protected Uri contentUrl;
    protected List<String> peopleIds;
    protected String placeId;
    protected String pageId;
    protected String ref;
    protected ShareHashtag shareHashtag;

    public Uri getContentUrl() {
        return contentUrl;
    }

    public List<String> getPeopleIds() {
        return peopleIds;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getRef() {
        return ref;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag;
    }
}
