/*
 * Click listener for two buttons on the FAQ content screen. Type 0 passes the screen to
 * BadgeUtil.open, and any other type opens the help main screen.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.view.View;

import jp.renrevex.apphelp.view.AHMainActivity;
import app.badge.BadgeUtil;

public final class FaqClickListener implements View.OnClickListener {

    public final int type;
    public final FaqContentActivity activity;

    public FaqClickListener(FaqContentActivity faqContentActivity, int i) {
        this.type = i;
        this.activity = faqContentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i = FaqContentActivity.DEFAULT_INDEX;
                BadgeUtil.open(this.activity);
                return;
            default:
                int i2 = FaqContentActivity.DEFAULT_INDEX;
                // Started for a result with request code 1, so the FAQ screen gets its result back
                // tagged with that code.
                this.activity.startActivityForResult(new Intent(this.activity, AHMainActivity.class), 1);
                return;
        }
    }
}
