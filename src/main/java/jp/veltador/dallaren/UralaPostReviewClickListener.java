/*
 * Click handler for three controls on the Urala review screen, chosen by type: confirming the gift
 * point amount, cancelling the gift, and starting a purchase restore.
 */
package jp.veltador.dallaren;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.billing.InAppPurchaseManager;

public final class UralaPostReviewClickListener implements View.OnClickListener {
    public final int type;
    public final UralaPostReviewActivity activity;

    public UralaPostReviewClickListener(UralaPostReviewActivity uralaPostReviewActivity, int type) {
        this.type = type;
        this.activity = uralaPostReviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        UralaPostReviewActivity uralaPostReviewActivity = this.activity;
        switch (type) {
            case 0: {
                int noScore = UralaPostReviewActivity.NO_SCORE;
                // Type 0 updates the gift state only when isPointValid accepts the entered points;
                // otherwise the click does nothing.
                if (uralaPostReviewActivity.isPointValid()) {
                    uralaPostReviewActivity.updateGiftState();
                    return;
                }
                return;
            }
            case 1: {
                // Type 1 cancels the gift. The image changes and the tag becomes "none", so the
                // "selected" check in DialogClickListener type 10 fails and no gift is attached on
                // send.
                uralaPostReviewActivity.giftImage.setImageResource(2131231407);
                uralaPostReviewActivity.giftImage.setTag("none");
                uralaPostReviewActivity.pointEdit.setText("");
                // The keyboard is hidden only when some view has focus, because that view's window
                // token is needed.
                View currentFocus = uralaPostReviewActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) uralaPostReviewActivity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                uralaPostReviewActivity.pointEdit.clearFocus();
                // 4 is View.INVISIBLE: the warning is hidden but keeps its space in the layout.
                uralaPostReviewActivity.warningText.setVisibility(4);
                return;
            }
            default: {
                int noScore = UralaPostReviewActivity.NO_SCORE;
                uralaPostReviewActivity.getClass();
                // Default type: a new InAppPurchaseManager is stored on the activity as
                // reviewDialogController. It is marked running and not finished, and given the
                // activity as consumeCallback before restorePurchases starts.
                InAppPurchaseManager inAppPurchaseManager = new InAppPurchaseManager(uralaPostReviewActivity);
                uralaPostReviewActivity.reviewDialogController = inAppPurchaseManager;
                inAppPurchaseManager.finished = false;
                inAppPurchaseManager.running = true;
                inAppPurchaseManager.consumeCallback = uralaPostReviewActivity;
                inAppPurchaseManager.restorePurchases();
                return;
            }
        }
    }
}
