/*
 * Routes the buttons of the start-or-restore screen by action code. Code 0 opens the user
 * agreement, and code 1 finishes the screen with RESULT_OK and no transition animation. Code 2
 * opens password reset, and any other code opens login for a result.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;

public class SelectStartOrRestoreClickListener implements View.OnClickListener {

    public final int action;

    public final SelectStartOrRestoreActivity activity;

    public SelectStartOrRestoreClickListener(SelectStartOrRestoreActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Intent agreeIntent = new Intent(activity, UserAgreementActivity.class);
                activity.startActivity(agreeIntent);
                break;

            case 1:
                Analytics.logEvent("ウラーラをはじめる【画面】チュートリアル");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                // overridePendingTransition is called right after finish, so the closing
                // transition runs with no animation.
                activity.overridePendingTransition(0, 0);
                break;

            case 2:
                Intent resetPassIntent = new Intent(activity, ResetPasswordActivity.class);
                activity.startActivity(resetPassIntent);
                break;

            default:
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                // Login runs with request code 0, so its outcome returns to this activity's result
                // handler.
                activity.startActivityForResult(loginIntent, 0);
                break;
        }
    }
}
