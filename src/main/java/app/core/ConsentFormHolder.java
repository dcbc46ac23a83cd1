package app.core;

import android.content.Context;
import android.webkit.WebView;

import app.flow.SwitchWebViewClient;

/**
 * The web view that shows the consent form; scripts are run in it on the main thread. Its client
 * hands the page's consent:// commands to formController, and wallLoaded tells whether the page
 * has finished loading once.
 */
public final class ConsentFormHolder extends WebView {
    public ConsentFormController formController;
    public boolean wallLoaded;

    public ConsentFormHolder(Context context) {
        super(context);
        setWebViewClient(new SwitchWebViewClient(this));
    }
}
