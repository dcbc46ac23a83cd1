/*
 * Clickable text span whose mode picks the screen it opens from the activity in formHost.j: mode 0
 * starts AboutDeleteAccountActivity, and any other mode starts BlockListActivity. Both modes draw
 * the span with the default link style plus an underline.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.android.gms.internal.ads.js;

import jp.veltador.dallaren.AboutDeleteAccountActivity;
import jp.veltador.dallaren.BlockListActivity;

public final class SettingsLinkSpan extends ClickableSpan {
    public final int mode;
    public final js holder;

    public SettingsLinkSpan(js formHost, int i10) {
        this.mode = i10;
        this.holder = formHost;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        js formHost = this.holder;
        switch (this.mode) {
            case 0:
                ((Activity) formHost.j).startActivity(new Intent((Activity) formHost.j, AboutDeleteAccountActivity.class));
                return;
            default:
                ((Activity) formHost.j).startActivity(new Intent((Activity) formHost.j, BlockListActivity.class));
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                // super sets the paint's colour to the link colour and turns on underlining, and
                // the explicit call then keeps the underline on.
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
