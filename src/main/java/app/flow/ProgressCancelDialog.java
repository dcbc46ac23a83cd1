/*
 * Builds a full-screen translucent dialog in onCreate that holds a web view loading url, a spinner
 * and a close image. Whatever way it ends, it reports to listener at most once. The back key,
 * cancelling the spinner and tapping the close image all cancel the dialog, and the cancel
 * listener turns that into an error result. sendErrorToListener sets listenerCalled before calling
 * the listener and then dismisses. parseResponseUri gathers the result values from both the query
 * and the fragment of an address.
 */
package app.flow;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.FacebookException;

/**
 * A dialog that shows the sign-in provider's page in a web view, with a spinner while pages load
 * and a close button. When the page goes to redirectUrl, SwitchWebViewClient reads the result
 * from that address and hands it to listener, which hears once: a result, an error, or a cancel.
 */
public final class ProgressCancelDialog extends Dialog {
    public final String url;
    public final String redirectUrl;
    public WebDialogListener listener;
    /**
     * Set just before the listener is called, so any later error or cancel is dropped instead of
     * reaching the listener a second time.
     */
    public boolean listenerCalled;
    public boolean suppressSpinner;
    public boolean isPageFinished;
    public ProgressDialog spinner;
    public View backgroundView;
    public FrameLayout webContainer;
    public ImageView closeImage;

    public ProgressCancelDialog(Context context, String url, String redirectUrl, WebDialogListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.url = url;
        this.redirectUrl = redirectUrl;
        this.listener = listener;
        // A cancel becomes an error result with this message, and it follows the same once-only
        // path as any other error.
        setOnCancelListener(dialog -> sendErrorToListener(new FacebookException("User canceled log in.")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner is created here but not shown here; dismiss checks isShowing before closing
        // it.
        spinner = new ProgressDialog(getContext());
        spinner.setMessage("Loading...");
        // Cancelling the spinner also cancels the dialog, so the user is not left looking at a
        // half-loaded page with no result sent.
        spinner.setOnCancelListener(dialog -> cancel());
        FrameLayout root = new FrameLayout(getContext());
        backgroundView = root;
        // Black at alpha 204 of 255, about 80% opaque, dims the screen behind the page.
        root.setBackgroundColor(Color.argb(204, 0, 0, 0));
        webContainer = new FrameLayout(getContext());
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so that it also gets the events of the first page load.
        webView.setWebViewClient(new SwitchWebViewClient(this, 0));
        webView.loadUrl(url);
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The page and the close image start hidden; nothing in this class makes them visible.
        webContainer.setVisibility(View.INVISIBLE);
        root.addView(webContainer);
        closeImage = new ImageView(getContext());
        closeImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeImage.setContentDescription("Close");
        closeImage.setOnClickListener(v -> cancel());
        closeImage.setVisibility(View.INVISIBLE);
        // A FrameLayout draws its children in the order they were added, so adding the close image
        // after the web container puts it on top of the page.
        root.addView(closeImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** The query and fragment parameters of the address the page went to. */
    public Bundle parseResponseUri(String address) {
        Uri uri = Uri.parse(address);
        Bundle values = new Bundle();
        addParameters(values, uri.getQuery());
        // The fragment is read after the query, and putString replaces an existing key, so for
        // "r?x=1#x=2" x ends up as "2".
        addParameters(values, uri.getFragment());
        return values;
    }

    private static void addParameters(Bundle values, String part) {
        if (part == null || part.isEmpty()) {
            return;
        }
        for (String pair : part.split("&")) {
            int equals = pair.indexOf('=');
            // Only the first '=' splits a pair, so "a=b=c" gives a→"b=c". Empty pairs from "&&"
            // are skipped. A pair such as "flag" or "=v" is kept whole as a key with the value "".
            if (equals > 0) {
                values.putString(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
            } else if (!pair.isEmpty()) {
                values.putString(Uri.decode(pair), "");
            }
        }
    }

    public void sendErrorToListener(Throwable error) {
        if (listener == null || listenerCalled) {
            return;
        }
        listenerCalled = true;
        // Errors of other types are wrapped with their message; String.valueOf turns a null
        // message into the text "null".
        FacebookException exception = error instanceof FacebookException ? (FacebookException) error : new FacebookException(String.valueOf(error.getMessage()), error);
        listener.onCompleted(null, exception);
        dismiss();
    }

    @Override
    public void dismiss() {
        // The spinner is a separate window, so it is closed first; otherwise it could stay on
        // screen after the dialog. It is still null if onCreate never ran.
        if (spinner != null && spinner.isShowing()) {
            spinner.dismiss();
        }
        super.dismiss();
    }
}
