package app.flow;

import android.net.Uri;

/**
 * A request for a profile picture: its address and the view it is for.
 */
public final class ImageRequest {
    public final Uri imageUri;
    public final Object callerTag;

    public ImageRequest(Uri imageUri, Object callerTag) {
        this.imageUri = imageUri;
        this.callerTag = callerTag;
    }
}
