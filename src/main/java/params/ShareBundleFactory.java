/*
 * Builds the Bundle the older share dialog reads, each key under the prefix. Optional values go in
 * only when present, and ShareParameterFactory reuses putIfSet for the same rule.
 */
package params;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The arguments of the older native share dialog, under its extra names. */
public final class ShareBundleFactory {
    static final String PREFIX = "com.facebook.platform.extra.";

    private ShareBundleFactory() {
    }

    public static Bundle create(UUID callId, ShareContent content, boolean dataErrorsFatal) {
        Bundle bundle = new Bundle();
        // The call id is always written, as its string form.
        bundle.putString(PREFIX + "CALL_ID", callId.toString());
        if (content.getContentUrl() != null) {
            bundle.putString(PREFIX + "LINK", content.getContentUrl().toString());
        }
        putIfSet(bundle, PREFIX + "PLACE", content.getPlaceId());
        putIfSet(bundle, PREFIX + "REF", content.getRef());
        // Written even when false, unlike the optional values.
        bundle.putBoolean(PREFIX + "DATA_FAILURES_FATAL", dataErrorsFatal);
        List<String> people = content.getPeopleIds();
        // Null and empty lists are both left out; the copy gives the ArrayList that
        // putStringArrayList needs.
        if (people != null && !people.isEmpty()) {
            bundle.putStringArrayList(PREFIX + "FRIENDS", new ArrayList<>(people));
        }
        // Only link content carries a quote.
        if (content instanceof ShareLinkContent) {
            putIfSet(bundle, PREFIX + "QUOTE", ((ShareLinkContent) content).getQuote());
        }
        return bundle;
    }

    /**
     * Null and empty strings are both skipped, so the dialog never gets an empty extra.
     */
    static void putIfSet(Bundle bundle, String key, String value) {
        if (value != null && !value.isEmpty()) {
            bundle.putString(key, value);
        }
    }
}
