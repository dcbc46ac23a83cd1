package client;

import android.os.Bundle;

/** What an ad request sends: the keywords, extras and the content URL. */
public class AdRequestParcel {
    public final long createdAt = System.currentTimeMillis();
    public final java.util.List<String> keywords;
    public final Bundle extras;
    public final String contentUrl;

    public AdRequestParcel(java.util.List<String> keywords, Bundle extras, String contentUrl) {
        this.keywords = keywords;
        this.extras = extras;
        this.contentUrl = contentUrl;
    }
}
