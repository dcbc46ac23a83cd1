/* Stand-in for Facebook Share (ShareLinkContent), part of a sign-in service: a shared link and the
 * quote that goes with it. */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {
    private final String quote;

    public ShareLinkContent(Uri contentUrl, String quote) {
        this.contentUrl = contentUrl;
        this.quote = quote;
    }

    public String getQuote() {
        return quote;
    }
}
