/* Stand-in for Facebook Share (ShareHashtag), part of a sign-in service: the hashtag a share
 * carries. */
package com.facebook.share.model;

public class ShareHashtag {
    private final String hashtag;

    public ShareHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public String getHashtag() {
        return hashtag;
    }
}
