/*
 * Completion callback for a media scanner scan; its handler only reads a static code and turns the
 * result URI into a string, changing no state.
 */
package jp.veltador.dallaren;

import android.net.Uri;

import j$.util.Objects;

public final class MediaScanCompletedListener implements android.media.MediaScannerConnection.OnScanCompletedListener {

    public MediaScanCompletedListener() {
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri resultUri) {
        int REQUEST_CODE_STORAGE_PERMISSION = ImageViewerActivity.DEFAULT_CODE;
        Objects.toString(resultUri);
    }
}
