/*
 * Forwards an activity result, taken to be a list, to MailEditActivity.showAttachments.
 */
package jp.veltador.dallaren;

import android.view.KeyEvent;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import jp.veltador.dallaren.view.CloseBannerListener;

/** ActivityResult で受け取ったリストを MailEditActivity.showAttachments に渡すコールバック。 */
public final class MailEditResultCallback implements CloseBannerListener, ActivityResultCallback {
    /**
     * Held as a KeyEvent.Callback, but it must be a MailEditActivity at runtime or the cast in
     * onActivityResult throws.
     */
    public final KeyEvent.Callback resultTarget;

    public MailEditResultCallback(KeyEvent.Callback resultTarget) {
        this.resultTarget = resultTarget;
    }

    @Override
    public void onActivityResult(Object obj) {
        ((MailEditActivity) resultTarget).showAttachments((List) obj);
    }
}
