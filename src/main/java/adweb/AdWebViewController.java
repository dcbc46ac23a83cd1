package adweb;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A web view ad: pages under its URL prefix load in the view, and the ad's "gmsg://" commands and
 * clicks come back through its client, which reports them to the listener and sizes the view.
 */
public class AdWebViewController {
    /** Told of the ad's load, resize and clicks. */
    public interface AdListener {
        void onAdLoadError(Object error) throws RemoteException;

        void onAdLoadErrorCode(int code) throws RemoteException;

        void onAdResized() throws RemoteException;

        void onAdClicked() throws RemoteException;

        void onAdLeftApplication() throws RemoteException;
    }

    /** Rewrites a click URL before it is opened, such as to add click signals. */
    public interface DataProcessor {
        Uri processUri(Uri uri, Context context, View view, Activity activity) throws Exception;
    }

    public final Context adContext;
    public final WebView webView;
    private final String prefix;
    public AdListener adListener;
    public DataProcessor adDataProcessor;
    public int adHeight;

    public AdWebViewController(Context context, WebView webView, String prefix) {
        this.adContext = context;
        this.webView = webView;
        this.prefix = prefix;
    }

    public String urlPrefix() {
        return prefix;
    }

    /** Sets the view's height, in pixels; 0 collapses a failed ad. */
    public void setAdHeight(int height) {
        adHeight = height;
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        if (params != null) {
            params.height = height;
            webView.setLayoutParams(params);
        }
        webView.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
    }
}
