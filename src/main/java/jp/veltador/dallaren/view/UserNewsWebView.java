package jp.veltador.dallaren.view;

import android.content.Context;
import android.util.AttributeSet;

import app.flow.SwitchWebViewClient;

/**
 * The web view of a news article from the operating company (SwitchWebViewClient mode 8).
 */
public class UserNewsWebView extends InHouseContentWebView {
    public UserNewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new SwitchWebViewClient(this, 8));
    }
}
