/*
 * Completion callback for the simple review screen. Types 0 and 1 handle the result of posting a
 * review; DialogClickListener type 7 creates them for chat and telephone history. For these,
 * onStart re-enables the send layout and onResult passes the JSON response to handleResponse,
 * which either opens the gift thanks screen or closes the review screen. Any other type handles a
 * loaded teller and shows its profile image.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.util.Pair;

import app.api.CompletionCallback;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

import org.json.JSONObject;

public final class SimplePostReviewCallback implements CompletionCallback {
    public final int type;
    public final SimplePostReviewActivity activity;

    public SimplePostReviewCallback(SimplePostReviewActivity simplePostReviewActivity, int type) {
        this.type = type;
        this.activity = simplePostReviewActivity;
    }

    public final void handleResponse(JSONObject response) {
        int type = this.type;
        SimplePostReviewActivity simplePostReviewActivity = this.activity;
        switch (type) {
            case 0:
                // reviewSent is true only when the review went out with a gift attached. In that
                // case the gift thanks screen opens for a result with request code 1000, and this
                // screen stays open.
                if (simplePostReviewActivity.reviewSent) {
                    simplePostReviewActivity.startActivityForResult(new Intent(simplePostReviewActivity, (Class<?>) GiftThanksActivity.class), 1000);
                    return;
                }
                // Without a gift, type 0 returns RESULT_OK with an empty intent and finishes.
                Intent intent = new Intent();
                simplePostReviewActivity.setResult(-1, intent);
                simplePostReviewActivity.finish();
                return;
            default:
                if (simplePostReviewActivity.reviewSent) {
                    // Other types use request code 2000. Without a gift they finish without
                    // setting a result.
                    simplePostReviewActivity.startActivityForResult(new Intent(simplePostReviewActivity, (Class<?>) GiftThanksActivity.class), 2000);
                    return;
                } else {
                    simplePostReviewActivity.finish();
                    return;
                }
        }
    }

    @Override // app.api.CompletionCallback
    public final void onResult(Object result) {
        switch (this.type) {
            case 0:
                handleResponse((JSONObject) result);
                return;
            case 1:
                handleResponse((JSONObject) result);
                return;
            default:
                // Types 2 and up expect a Pair whose first element is a FortuneTeller. Its name is
                // passed to loadProfileImage.
                String name = ((FortuneTeller) ((Pair) result).first).getName();
                int noScore = SimplePostReviewActivity.DEFAULT_MODE;
                this.activity.loadProfileImage(name);
                return;
        }
    }

    @Override // app.api.CompletionCallback
    public final void onStart() {
        int type = this.type;
        SimplePostReviewActivity simplePostReviewActivity = this.activity;
        switch (type) {
            case 0:
                // Types 0 and 1 re-enable the send layout that DialogClickListener type 7 disabled
                // before sending.
                simplePostReviewActivity.sendLayout.setEnabled(true);
                return;
            case 1:
                simplePostReviewActivity.sendLayout.setEnabled(true);
                return;
            default:
                return;
        }
    }
}
