/*
 * Handles taps on the FAQ screen: kind 0 passes the activity to BadgeUtil.open, and any other kind
 * opens the main help screen.
 */
package app.help;

import android.content.Intent;
import android.view.View;

import app.badge.BadgeUtil;

import jp.renrevex.apphelp.view.AHFaqItemsActivity;
import jp.renrevex.apphelp.view.AHMainActivity;

public final class FaqClickListener implements View.OnClickListener {

    public final int kind;
    public final AHFaqItemsActivity activity;

    public FaqClickListener(AHFaqItemsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AHFaqItemsActivity faqActivity;
        switch (this.kind) {
            case 0:
                faqActivity = this.activity;
                BadgeUtil.open(faqActivity);
                return;
            default:
                faqActivity = this.activity;
                // The FAQ screen isn't finished here, so Back returns to it.
                faqActivity.startActivity(new Intent(faqActivity, AHMainActivity.class));
                return;
        }
    }
}
