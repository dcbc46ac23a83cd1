/*
 * Builds the same arguments as ShareBundleFactory with unprefixed keys. It adds the page id and
 * the hashtag, which the older layout does not carry.
 */
package params;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The arguments of the current native share dialog. */
public final class ShareParameterFactory {
    private ShareParameterFactory() {
    }

    public static Bundle create(UUID callId, ShareContent content, boolean dataErrorsFatal) {
        Bundle bundle = new Bundle();
        bundle.putString("CALL_ID", callId.toString());
        if (content.getContentUrl() != null) {
            bundle.putString("LINK", content.getContentUrl().toString());
        }
        ShareBundleFactory.putIfSet(bundle, "PLACE", content.getPlaceId());
        ShareBundleFactory.putIfSet(bundle, "PAGE", content.getPageId());
        ShareBundleFactory.putIfSet(bundle, "REF", content.getRef());
        // The hashtag object may be null. Its text still goes through putIfSet, so an empty
        // hashtag is left out too.
        if (content.getShareHashtag() != null) {
            ShareBundleFactory.putIfSet(bundle, "HASHTAG", content.getShareHashtag().getHashtag());
        }
        // Always written, even when false.
        bundle.putBoolean("DATA_FAILURES_FATAL", dataErrorsFatal);
        List<String> people = content.getPeopleIds();
        // Null or empty lists are left out. The list is copied into the ArrayList that
        // putStringArrayList requires.
        if (people != null && !people.isEmpty()) {
            bundle.putStringArrayList("FRIENDS", new ArrayList<>(people));
        }
        if (content instanceof ShareLinkContent) {
            ShareBundleFactory.putIfSet(bundle, "QUOTE", ((ShareLinkContent) content).getQuote());
        }
        return bundle;
    }
}
