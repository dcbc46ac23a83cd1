package app.core;

import android.content.Context;
import android.webkit.WebView;

/** The web view that shows the consent form; scripts are run in it on the main thread. */
public final class ConsentFormHolder extends WebView {
    public ConsentFormHolder(Context context) {
        super(context);
    }
}
