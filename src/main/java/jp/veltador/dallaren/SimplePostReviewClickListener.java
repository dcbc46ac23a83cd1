/*
 * Click listener for a review-posting screen that picks its behaviour from action. 0 forwards to
 * the send button when the points are valid, 1 removes the chosen gift, and 2 opens an image
 * picker. 3 and 4 select three and two stars, and any other value selects one star. Each case
 * writes directly into the activity's public fields and views.
 */
package jp.veltador.dallaren;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import common.ImagePicker;

public final class SimplePostReviewClickListener implements View.OnClickListener {
    public final int action;
    public final SimplePostReviewActivity activity;

    public SimplePostReviewClickListener(SimplePostReviewActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                if (this.activity.isPointValid()) {
                    // performClick runs the send button's own click handling, so validation here
                    // only gates that path.
                    this.activity.sendButton.performClick();
                }
                return;
            }
            case 1: {
                // Remove the chosen gift and reset its input
                this.activity.giftImageView.setImageResource(R.drawable.ic_sub_camera);
                // The "none" tag marks that no gift image is chosen.
                this.activity.giftImageView.setTag("none");
                this.activity.pointEdit.setText("");
                // The keyboard is hidden only when a view holds focus, because hiding needs that
                // view's window token.
                View currentFocus = this.activity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) this.activity.getSystemService("input_method"))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                this.activity.pointEdit.clearFocus();
                // 4 is View.INVISIBLE, so the restore button keeps its layout space while hidden.
                this.activity.restoreGiftButton.setVisibility(4);
                return;
            }
            case 2: {
                ImagePicker imagePicker = new ImagePicker(this.activity);
                // The picker is kept on the activity and reports back to it as listener, with
                // cropping off and compression on.
                this.activity.imagePicker = imagePicker;
                imagePicker.cropEnabled = false;
                imagePicker.compressEnabled = true;
                imagePicker.listener = this.activity;
                imagePicker.show();
                return;
            }
            case 3: {
                this.activity.starCount = 3;
                this.activity.selectGoodStar();
                // Three and two stars show the review field but disable the comment edit; only the
                // one-star default hides the field and enables the edit.
                this.activity.setReviewFieldVisible(true);
                this.activity.reviewCommentEdit.setEnabled(false);
                return;
            }
            case 4: {
                this.activity.starCount = 2;
                this.activity.clearStarSelection();
                this.activity.notBadButton.setSelected(true);
                this.activity.notBadRadio.setChecked(true);
                // jumpDrawablesToCurrentState skips the state-change animation, so the selection
                // appears at once.
                this.activity.notBadButton.jumpDrawablesToCurrentState();
                this.activity.setReviewFieldVisible(true);
                this.activity.reviewCommentEdit.setEnabled(false);
                return;
            }
            default: {
                this.activity.starCount = 1;
                this.activity.clearStarSelection();
                this.activity.badButton.setSelected(true);
                this.activity.badRadio.setChecked(true);
                this.activity.badRadio.jumpDrawablesToCurrentState();
                this.activity.setReviewFieldVisible(false);
                this.activity.reviewCommentEdit.setEnabled(true);
                return;
            }
        }
    }
}
