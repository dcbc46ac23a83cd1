/*
 * Dispatches a click to one of four behaviours by action code. It reads an untyped target and
 * extra that must match the code. Code 0 calls methods on the Sneaker and code 1 hides a layout.
 * Code 2 sends a password reset request for the entered text through ApiTask with a
 * MultiCallbackHandler. Any other code dismisses a notice and may finish the recommend-input
 * screen.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.irozon.sneaker.Sneaker;

import app.api.ApiTask;
import app.dialog.NoticeDialog;
import request.ResetPasswordApiRequest;

public final class MultiActionClickListener2 implements View.OnClickListener {

    public final int action;

    public final Object target;

    public final Object extra;

    public MultiActionClickListener2(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                Sneaker tmp = (Sneaker)extra;
                tmp.b(tmp.a(), true);

                break;

            case 1:
                ((RelativeLayout)extra).setVisibility(View.GONE);
                break;

            case 2:
                // Code 2 needs target to be a Context and extra to be the EditText whose text is
                // sent. The response handler is built with code 28 and a reference to this
                // listener.
                MultiCallbackHandler resetCallback = new MultiCallbackHandler(this, 28);

                new ApiTask(new ResetPasswordApiRequest(((EditText) extra).getText().toString(), 0), resetCallback, (Context) target, true).execute();

                break;

            default:
                NoticeDialog dialog = (NoticeDialog) extra;
                dialog.dismiss();

                SharedPreferences pref = (SharedPreferences) IxrerexApp.instance.appModule.source;
                // The recommend screen, reached through the AuthCallbackHandler's target, is
                // finished only when the HAS_RECOMMEND_TODAY flag is set in the preferences
                // source. Otherwise it stays open behind the dismissed notice.
                if (pref.getBoolean("HAS_RECOMMEND_TODAY", false)) {
                    UralaRecommendInputMessageActivity activity = (UralaRecommendInputMessageActivity) ((AuthCallbackHandler) target).target;
                    activity.finish();
                }
                break;
        }
    }
}
