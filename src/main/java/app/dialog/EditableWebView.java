/*
 * WebView that always reports itself as a text editor to the input system.
 */
package app.dialog;

import android.app.Activity;
import android.webkit.WebView;

public final class EditableWebView extends WebView {

    public EditableWebView(Activity context) {

        super(context);
    }

    @Override
    public final boolean onCheckIsTextEditor() {
        return true;
    }
}
