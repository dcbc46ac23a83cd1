/*
 * Click handler for sending reviews from three screens, chosen by mode: 0 is PostReviewActivity, 1
 * is SimplePostReviewActivity, and any other value is UralaPostReviewActivity. Modes 0 and 2 first
 * require a rating: a score or star count of 0 only shows a prompt to tap a star, while a nonzero
 * value shows a confirmation whose OK goes to DialogClickListener. Mode 1 always shows its
 * confirmation. The listener passes itself to DialogClickListener in mode 6, 7 or 10.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class ReviewPostClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Declared as the shared base type; each mode casts it to the subclass that mode expects.
     */
    public final SubHierarchyActivity activity;
    /**
     * Neither text nor recordId is read in this class; they are reachable by DialogClickListener
     * through the reference passed to it.
     */
    public final String text;
    public final long recordId;

    public ReviewPostClickListener(SubHierarchyActivity activity, String text, long recordId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
        this.recordId = recordId;
    }

    @Override
    public final void onClick(View view) {
        SubHierarchyActivity activity = this.activity;
        if (mode == 0) {
            PostReviewActivity postReviewActivity = (PostReviewActivity) activity;
            // The listener is built before the score check but is attached only when the score is
            // nonzero, so with no rating selected nothing can be confirmed.
            DialogInterface.OnClickListener listener = new DialogClickListener(this, 6);

            // A score of 0 means no star has been chosen; the prompt's OK button has no listener,
            // so it only closes the dialog.
            if (postReviewActivity.score == 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(postReviewActivity);
                String title = "レビュー";
                dialogBuilder.setTitle(title);

                String message = "星をタップして評価してください";
                dialogBuilder.setMessage(message);
                String okButton = postReviewActivity.getString(R.string.OK);
                dialogBuilder.setPositiveButton(okButton, null);

                dialogBuilder.show();
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(postReviewActivity);

                String title = "レビュー";
                dialogBuilder.setTitle(title);

                String message = "評価を投稿します。よろしいですか？";
                dialogBuilder.setMessage(message);
                String okButton = postReviewActivity.getString(R.string.OK);
                dialogBuilder.setPositiveButton(okButton, listener);

                String cancelButton = postReviewActivity.getString(R.string.CANCEL);
                dialogBuilder.setNegativeButton(cancelButton, null);

                dialogBuilder.show();
            }
            return;
        } else if (mode == 1) {
            SimplePostReviewActivity simpleActivity = (SimplePostReviewActivity) activity;
            DialogInterface.OnClickListener listener = new DialogClickListener(this, 7);
            int REVIEW_COMMENT_SEND_CLICKED = SimplePostReviewActivity.DEFAULT_MODE;
            simpleActivity.getClass();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(simpleActivity);
            String emptyTitle = "";
            dialogBuilder.setTitle(emptyTitle);
            String sendMessage = "送信します。よろしいですか？";
            dialogBuilder.setMessage(sendMessage);
            int yesBold = R.string.YES_bold;
            // Unlike modes 0 and 2, no rating check happens here, and the buttons take string
            // resource ids directly.
            dialogBuilder.setPositiveButton(yesBold, listener);
            int noButton = R.string.NO;
            dialogBuilder.setNegativeButton(noButton, null);
            dialogBuilder.show();
            return;
        } else {
            // UralaPostReviewActivity
            UralaPostReviewActivity uralaRecommendPostReviewActivity = (UralaPostReviewActivity) activity;
            DialogInterface.OnClickListener listener = new DialogClickListener(this, 10);

            // Same check as mode 0, but on starCount.
            if (uralaRecommendPostReviewActivity.starCount == 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(uralaRecommendPostReviewActivity);
                String title = "レビュー";
                dialogBuilder.setTitle(title);
                String message = "星をタップして評価してください";
                dialogBuilder.setMessage(message);
                String okButton = uralaRecommendPostReviewActivity.getString(R.string.OK);
                dialogBuilder.setPositiveButton(okButton, null);
                dialogBuilder.show();
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(uralaRecommendPostReviewActivity);

                String title = "レビュー";
                dialogBuilder.setTitle(title);
                String message = "評価を投稿します。よろしいですか？";
                dialogBuilder.setMessage(message);
                String okButton = uralaRecommendPostReviewActivity.getString(R.string.OK);
                dialogBuilder.setPositiveButton(okButton, listener);

                String cancelButton = uralaRecommendPostReviewActivity.getString(R.string.CANCEL);
                dialogBuilder.setNegativeButton(cancelButton, null);

                dialogBuilder.show();
            }
        }
    }
}
