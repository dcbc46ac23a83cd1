/*
 * Clickable link span in UserRegisterMailAuthActivity text, with linkKind choosing the action;
 * both kinds are drawn underlined. Kind 0 sends PurchaseRequest(23) through ApiTask and lets
 * AuthCallbackHandler kind 3 handle the reply. Every other kind opens PhoneFAQWebPageActivity on a
 * fixed FAQ page and expects a result with request code 1.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.api.ApiTask;
import app.api.ApiRequest2;
import app.api.CompletionCallback;

import app.request.PurchaseRequest;

public final class UserRegisterLinkSpan extends ClickableSpan {
    public final int linkKind;
    public final UserRegisterMailAuthActivity activity;

    public UserRegisterLinkSpan(UserRegisterMailAuthActivity userRegisterMailAuthActivity, int i) {
        this.linkKind = i;
        this.activity = userRegisterMailAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.linkKind;
        UserRegisterMailAuthActivity userRegisterMailAuthActivity = this.activity;
        switch (i) {
            case 0:
                // A one-shot activity flag guards each action. It is cleared before the work
                // starts, so further taps do nothing while it stays false.
                if (userRegisterMailAuthActivity.allowAction) {
                    userRegisterMailAuthActivity.allowAction = false;
                    AuthCallbackHandler authCallbackHandler = new AuthCallbackHandler(this, 3);
                    new ApiTask((ApiRequest2) new PurchaseRequest(23), (CompletionCallback) authCallbackHandler, (Context) userRegisterMailAuthActivity, true).execute(new Void[0]);
                    return;
                }
                return;
            default:
                // Same pattern with needsReload: while it is false, the FAQ page is not opened
                // again.
                if (userRegisterMailAuthActivity.needsReload) {
                    userRegisterMailAuthActivity.needsReload = false;
                    Intent intent = new Intent(userRegisterMailAuthActivity, (Class<?>) PhoneFAQWebPageActivity.class);
                    intent.putExtra("EXTRA_FAQ_URL", "https://faq.example/phone-faq");
                    userRegisterMailAuthActivity.startActivityForResult(intent, 1);
                    return;
                }
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Both branches are the same: they take the default link styling from super, then force
        // the underline on.
        switch (this.linkKind) {
            case 0:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                return;
        }
    }
}
