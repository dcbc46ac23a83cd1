package consent;

import java.util.concurrent.atomic.AtomicReference;

import com.android.billingclient.api.x_2;

/**
 * The consent form's page while it loads and shows: the listener that waits for the load (taken
 * once, by the first result), and the bridge that calls the page's script.
 */
public final class ConsentFormHolder {
    public final AtomicReference<Object> loadListener = new AtomicReference<>();
    public final JsBridge jsBridge;

    public ConsentFormHolder(app.core.ConsentFormHolder webView) {
        this.jsBridge = new JsBridge(webView);
    }

    /** Calls functions of the page's script in the form's web view. */
    public static final class JsBridge {
        private final app.core.ConsentFormHolder webView;

        JsBridge(app.core.ConsentFormHolder webView) {
            this.webView = webView;
        }

        /** Calls function with the JSON argument, on the web view's thread. */
        public void call(String function, String argumentJson) {
            webView.post(new x_2(15, webView, function + "(" + argumentJson + ");"));
        }
    }
}
