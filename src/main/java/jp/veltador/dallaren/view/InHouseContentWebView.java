package jp.veltador.dallaren.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.api.HttpHelper;
import app.flow.SwitchWebViewClient;

/**
 * A web view of the service's own pages: a loading dialog shows while a page loads, and links
 * into the app open its screens (SwitchWebViewClient mode 7). pendingHandler and pendingRunnable
 * hold a timeout that a price list page cancels.
 */
public class InHouseContentWebView extends WebView {
    public final Context ownerContext;
    public com.facebook.login.h_2 loadingDialog;
    public Handler pendingHandler;
    public Runnable pendingRunnable;
    public boolean goBackWhenPaymentComplete;

    public InHouseContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ownerContext = context;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new SwitchWebViewClient(this, 7));
    }

    public void setGoBackWhenPaymentComplete(boolean goBack) {
        this.goBackWhenPaymentComplete = goBack;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Only https pages of the service's own hosts (under .example) and of the API server may be
     * opened in the app.
     */
    public static boolean isAllowedUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        String apiHost = Uri.parse(HttpHelper.baseUrl).getHost();
        return "https".equals(uri.getScheme()) && (host.equals("example") || host.endsWith(".example")
                || host.equals(apiHost));
    }
}
