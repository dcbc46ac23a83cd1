/*
 * Handles a dialog button tap for many screens at once. The int type fixed at construction picks
 * one branch, and target is cast to the class that branch expects. The branches close a campaign
 * or web screen with an OK result, start a chat request from the history detail screen, record a
 * birthplace or birth time choice, leave the pending payment screen for the chat teller tab, post
 * reviews from three review screens with optional gift points, or open the recommend screen. Any
 * exception thrown in a branch leaves onClick unchanged.
 */
package jp.veltador.dallaren;

import jp.veltador.dallaren.fragment.BaseFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import app.api.ApiTask;
import app.api.ReviewRequest;
import app.api.TellerActions;
import app.net.stream.AbstractStream;
import app.support.AppHelpers;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.fragment.HomeType;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector set once in the constructor. Values 0 to 13 have their own case, and every
     * other value, including negatives, falls to the default branch.
     */
    public final int type;
    /**
     * The object the chosen branch works on. Its runtime class must match the cast in that branch,
     * for example a CampaignRunnable for type 0 or a ReviewPostClickListener for types 6, 7 and
     * 10; otherwise onClick ends in a ClassCastException.
     */
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs the branch chosen by type. The which argument is read only by type 3. The dialog is
     * dismissed explicitly only by types 5, 8, 9, 11, 12, 13 and the default.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            switch (this.type) {
                case 0: {
                    CampaignRunnable campaignRunnable = (CampaignRunnable) this.target;
                    // Sets Activity.RESULT_OK (-1) with no data before finish(), because the
                    // result must already be set when finishing hands it back to the caller.
                    campaignRunnable.activity.setResult(-1, null);
                    campaignRunnable.activity.finish();
                    return;
                }
                case 1:
                    ((FortuneTellerWebViewActivity) this.target).setResult(-1);
                    return;
                case 2: {
                    FortuneTellingHistoryDetailActivity fortuneTellingHistoryDetailActivity = (FortuneTellingHistoryDetailActivity) this.target;
                    // The history screen's resultHandler holds the teller and the chat request
                    // logic. Its teller, not the activity's own teller field, drives the request
                    // below.
                    TellerActions tellerActions = fortuneTellingHistoryDetailActivity.resultHandler;
                    AppHelpers.logAnalyticsEvent(tellerActions.activity, "teller_detail_ft_chat_tap_exc_request");
                    TellerActions.sendTodayRequest();
                    AbstractStream.trackAnalyticsEvent("チャット鑑定(【画面】占い師詳細)");
                    User loggedInUser = IxrerexApp.getLoggedInUser();
                    // Gathers the uid of every karte item the teller lists, and a text list with
                    // each item's name on its own line behind a bullet. Items named A and B give
                    // the ids of both and the text "\n・A\n・B".
                    ArrayList pointIds = new ArrayList();
                    StringBuilder sb = new StringBuilder();
                    FortuneTeller fortuneTeller = tellerActions.teller;
                    // With no teller, both the id list and the text list stay empty.
                    if (fortuneTeller != null) {
                        for (FortuneTellingPoint point : (ArrayList<FortuneTellingPoint>) fortuneTeller.getFortuneTellingKarteInfos()) {
                            pointIds.add(Long.valueOf(point.getUid()));
                            sb.append("\n・" + point.getName());
                        }
                    }
                    // The request goes ahead only if hasEnoughPoints accepts the user for the
                    // amount given by messageNeed400Pt. Either way, the analytics event at the end
                    // of this branch is still logged.
                    if (tellerActions.hasEnoughPoints(loggedInUser, TellerActions.messageNeed400Pt)) {
                        // If the user has every required karte item, a teller whose meta marks a
                        // first-time session starts a chat at once. Any other teller is loaded
                        // again through loadTellerWithId.
                        if (loggedInUser.meetsRequiredItems(pointIds)) {
                            if (fortuneTeller.getMeta().isFirstTimeFortuneTelling()) {
                                tellerActions.resetTellerState();
                                AbstractStream.trackAnalyticsEvent("申請(【画面】チャット鑑定申請ダイアログ)");
                                tellerActions.startChat(loggedInUser, fortuneTeller, false, -1L);
                            } else {
                                tellerActions.loadTellerWithId(-1, -1L, fortuneTeller);
                            }
                        } else {
                            // When items are missing, the state is reset and the input-required
                            // dialog is shown with the bullet text and the ids gathered above.
                            tellerActions.resetTellerState();
                            tellerActions.showInputRequiredDialog(1, sb.toString(), pointIds);
                        }
                    }
                    // Logged on every path of this branch that gets this far, with the name of the
                    // activity's own teller as the parameter.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", fortuneTellingHistoryDetailActivity.teller.getName());
                    AppHelpers.logAnalyticsEventWithParams(fortuneTellingHistoryDetailActivity, "chat_history_ft_chat_tap", bundle);
                    return;
                }
                case 3: {
                    KarteStatusEditActivity karteStatusEditActivity = ((BirthplaceClickListener) this.target).activity;
                    // which is the index of the tapped birthplace entry. It is kept on the
                    // activity, and the same index is turned into the button label.
                    karteStatusEditActivity.selectedBirthplace = which;
                    karteStatusEditActivity.birthplaceButton.setText(com.google.android.gms.internal.measurement.m3_2.v(which, karteStatusEditActivity));
                    return;
                }
                // Marks the birth time as not given. The field shows a fixed label, and
                // birthtimeMillis holds Long.MIN_VALUE instead of a real time.
                case 4:
                    ((KarteStatusEditClickListener) this.target).activity.birthtimeEdit.setText("不明");
                    ((KarteStatusEditClickListener) this.target).activity.birthtimeMillis = Long.MIN_VALUE;
                    return;
                case 5: {
                    // The dialog is dismissed before the activity below finishes itself.
                    dialogInterface.dismiss();
                    PendingAutoPaymentActivity pendingAutoPaymentActivity = (PendingAutoPaymentActivity) ((MultiCallbackHandler) this.target).target;
                    Intent intent = new Intent(pendingAutoPaymentActivity, (Class<?>) TopPagerActivity.class);
                    // pager_position tells TopPagerActivity which page to show. The value comes
                    // from HomeType.TellersForChat.
                    intent.putExtra("pager_position", HomeType.TellersForChat.getPosition());
                    PendingAutoPaymentActivity currentActivity = (PendingAutoPaymentActivity) ((MultiCallbackHandler) this.target).target;
                    currentActivity.startActivity(intent);
                    // Finishing removes the pending payment screen from the back stack, so Back
                    // from the pager does not return to it.
                    currentActivity.finish();
                    return;
                }
                case 6: {
                    // The listener's text names the kind of history. Only the three names checked
                    // below do anything; any other value returns without sending.
                    ReviewPostClickListener reviewPostClickListener = (ReviewPostClickListener) this.target;
                    String historyType = reviewPostClickListener.text;
                    if (historyType.equals("FortuneTellingHistoryShort")) {
                        PostReviewActivity postReviewActivity = (PostReviewActivity) reviewPostClickListener.activity;
                        long recordId = reviewPostClickListener.recordId;
                        int defaultScore = PostReviewActivity.DEFAULT_SCORE;
                        // The post button and body field are found by id. The button is disabled
                        // and the field cleared before the request starts, and
                        // PostReviewResponseCallback is handed the button along with callback mode
                        // 0.
                        Button button = (Button) postReviewActivity.findViewById(R.id.reviewPostButton);
                        EditText editText = (EditText) postReviewActivity.findViewById(R.id.reviewBodyEditText);
                        PostReviewResponseCallback postReviewResponseCallback = new PostReviewResponseCallback(postReviewActivity, button, 0);
                        String body = editText.getText().toString();
                        button.setEnabled(false);
                        editText.setText("");
                        // Chat history reviews go out with request code 1, the activity's current
                        // score and the body read before the field was cleared. ApiTask runs the
                        // request and reports to the callback.
                        new ApiTask(new ReviewRequest(recordId, postReviewActivity.score, body, 1), postReviewResponseCallback, postReviewActivity, false).execute(new Void[0]);
                        AbstractStream.trackAnalyticsEvent("送信(【画面】チャット鑑定後の先生を評価)");
                    } else if (historyType.equals("MailHistoryShort")) {
                        PostReviewActivity postReviewActivity = (PostReviewActivity) reviewPostClickListener.activity;
                        long recordId = reviewPostClickListener.recordId;
                        int defaultScore = PostReviewActivity.DEFAULT_SCORE;
                        Button button = (Button) postReviewActivity.findViewById(R.id.reviewPostButton);
                        EditText editText = (EditText) postReviewActivity.findViewById(R.id.reviewBodyEditText);
                        // Mail history follows the same steps with callback mode 1 and request
                        // code 2.
                        PostReviewResponseCallback postReviewResponseCallback = new PostReviewResponseCallback(postReviewActivity, button, 1);
                        String body = editText.getText().toString();
                        button.setEnabled(false);
                        editText.setText("");
                        new ApiTask(new ReviewRequest(recordId, postReviewActivity.score, body, 2), postReviewResponseCallback, postReviewActivity, false).execute(new Void[0]);
                        AbstractStream.trackAnalyticsEvent("送信(【画面】メール鑑定履歴の先生を評価)");
                    } else if (historyType.equals("TelephoneHistoryShort")) {
                        PostReviewActivity postReviewActivity = (PostReviewActivity) reviewPostClickListener.activity;
                        long recordId = reviewPostClickListener.recordId;
                        int defaultScore = PostReviewActivity.DEFAULT_SCORE;
                        Button button = (Button) postReviewActivity.findViewById(R.id.reviewPostButton);
                        EditText editText = (EditText) postReviewActivity.findViewById(R.id.reviewBodyEditText);
                        // Telephone history uses callback mode 2 and request code 4, and logs no
                        // analytics event.
                        PostReviewResponseCallback postReviewResponseCallback = new PostReviewResponseCallback(postReviewActivity, button, 2);
                        String body = editText.getText().toString();
                        button.setEnabled(false);
                        editText.setText("");
                        new ApiTask(new ReviewRequest(recordId, postReviewActivity.score, body, 4), postReviewResponseCallback, postReviewActivity, false).execute(new Void[0]);
                        return;
                    }
                    return;
                }
                case 7: {
                    // Same dispatch on the history name as type 6, but for
                    // SimplePostReviewActivity, which can attach gift points to the review.
                    ReviewPostClickListener reviewPostClickListener = (ReviewPostClickListener) this.target;
                    String historyType = reviewPostClickListener.text;
                    if (historyType.equals("FortuneTellingHistoryShort")) {
                        SimplePostReviewActivity simplePostReviewActivity = (SimplePostReviewActivity) reviewPostClickListener.activity;
                        long recordId = reviewPostClickListener.recordId;
                        // reviewSent is reset here and set again only when a gift is attached.
                        // SimplePostReviewCallback reads it to choose between the gift thanks
                        // screen and closing.
                        simplePostReviewActivity.reviewSent = false;
                        SimplePostReviewCallback simplePostReviewCallback = new SimplePostReviewCallback(simplePostReviewActivity, 0);
                        String body = simplePostReviewActivity.reviewCommentEdit.getText().toString();
                        simplePostReviewActivity.sendLayout.setEnabled(false);
                        simplePostReviewActivity.reviewCommentEdit.setText("");
                        // Chat reviews on this screen use request code 0 and callback mode 0. The
                        // telephone branch uses 3 and 1.
                        ReviewRequest reviewRequest = new ReviewRequest(recordId, simplePostReviewActivity.starCount, body, 0);
                        long giftPoint;
                        // An empty point field means a gift amount of 0. Text that is not a
                        // number, or a number beyond the long range, makes Long.parseLong throw
                        // NumberFormatException. That exception leaves onClick after the comment
                        // was already cleared and the send layout disabled.
                        if (simplePostReviewActivity.pointEdit.length() > 0) {
                            giftPoint = Long.parseLong(simplePostReviewActivity.pointEdit.getText().toString());
                        } else {
                            giftPoint = 0;
                        }
                        // A gift is attached only when all of these hold: more than one star, an
                        // amount no larger than currentPoint, and the gift image tagged
                        // "selected". With 2 stars, 100 entered, currentPoint 150 and the tag
                        // selected, the gift is 100 and reviewSent becomes true. With 1 star and
                        // the same values, the review is sent without a gift.
                        if (simplePostReviewActivity.starCount > 1 && giftPoint <= simplePostReviewActivity.currentPoint && simplePostReviewActivity.giftImageView.getTag() != null && simplePostReviewActivity.giftImageView.getTag().toString().equals("selected")) {
                            reviewRequest.setGiftPointAmount(giftPoint);
                            simplePostReviewActivity.reviewSent = true;
                        }
                        new ApiTask(reviewRequest, simplePostReviewCallback, simplePostReviewActivity, false).execute(new Void[0]);
                        return;
                    } else if (historyType.equals("TelephoneHistoryShort")) {
                        SimplePostReviewActivity simplePostReviewActivity = (SimplePostReviewActivity) reviewPostClickListener.activity;
                        long recordId = reviewPostClickListener.recordId;
                        simplePostReviewActivity.reviewSent = false;
                        // Telephone history uses callback mode 1 and request code 3. The gift
                        // rules match the chat branch.
                        SimplePostReviewCallback simplePostReviewCallback = new SimplePostReviewCallback(simplePostReviewActivity, 1);
                        String body = simplePostReviewActivity.reviewCommentEdit.getText().toString();
                        simplePostReviewActivity.sendLayout.setEnabled(false);
                        simplePostReviewActivity.reviewCommentEdit.setText("");
                        ReviewRequest reviewRequest = new ReviewRequest(recordId, simplePostReviewActivity.starCount, body, 3);
                        long giftPoint;
                        if (simplePostReviewActivity.pointEdit.length() > 0) {
                            giftPoint = Long.parseLong(simplePostReviewActivity.pointEdit.getText().toString());
                        } else {
                            giftPoint = 0;
                        }
                        if (simplePostReviewActivity.starCount > 1 && giftPoint <= simplePostReviewActivity.currentPoint && simplePostReviewActivity.giftImageView.getTag() != null && simplePostReviewActivity.giftImageView.getTag().toString().equals("selected")) {
                            reviewRequest.setGiftPointAmount(giftPoint);
                            simplePostReviewActivity.reviewSent = true;
                        }
                        new ApiTask(reviewRequest, simplePostReviewCallback, simplePostReviewActivity, false).execute(new Void[0]);
                        return;
                    } else {
                        return;
                    }
                }
                // Types 8, 9 and 11 only close the dialog.
                case 8:
                    dialogInterface.dismiss();
                    return;
                case 9:
                    dialogInterface.dismiss();
                    return;
                case 10: {
                    // Same flow as type 7 for UralaPostReviewActivity, with its own star threshold
                    // for gifts.
                    ReviewPostClickListener reviewPostClickListener = (ReviewPostClickListener) this.target;
                    String historyType = reviewPostClickListener.text;
                    if (historyType.equals("FortuneTellingHistoryShort")) {
                        UralaPostReviewActivity uralaPostReviewActivity = (UralaPostReviewActivity) reviewPostClickListener.activity;
                        long recordId = reviewPostClickListener.recordId;
                        // pendingSubmit works like reviewSent in type 7: it stays false unless a
                        // gift is attached below.
                        uralaPostReviewActivity.pendingSubmit = false;
                        // Callback mode 1 here, 2 for mail and 3 for telephone. The request codes
                        // are 1, 2 and 4 in the same order.
                        UralaPostReviewCallback uralaPostReviewCallback = new UralaPostReviewCallback(uralaPostReviewActivity, 1);
                        String body = uralaPostReviewActivity.commentEdit.getText().toString();
                        uralaPostReviewActivity.sendLayout.setEnabled(false);
                        uralaPostReviewActivity.commentEdit.setText("");
                        ReviewRequest reviewRequest = new ReviewRequest(recordId, uralaPostReviewActivity.starCount, body, 1);
                        long giftPoint;
                        if (uralaPostReviewActivity.pointEdit.length() > 0) {
                            giftPoint = Long.parseLong(uralaPostReviewActivity.pointEdit.getText().toString());
                        } else {
                            giftPoint = 0;
                        }
                        // This screen needs more than three stars for a gift. With 4 stars, 50
                        // entered, currentPoint 50 and the image tagged "selected", 50 is
                        // attached; 3 stars never attach one. UralaPostReviewClickListener type 1
                        // sets the tag to "none", which fails this check.
                        if (uralaPostReviewActivity.starCount > 3 && giftPoint <= uralaPostReviewActivity.currentPoint && uralaPostReviewActivity.giftImage.getTag() != null && uralaPostReviewActivity.giftImage.getTag().toString().equals("selected")) {
                            reviewRequest.setGiftPointAmount(giftPoint);
                            uralaPostReviewActivity.pendingSubmit = true;
                        }
                        new ApiTask(reviewRequest, uralaPostReviewCallback, uralaPostReviewActivity, false).execute(new Void[0]);
                        AbstractStream.trackAnalyticsEvent("送信(【画面】チャット鑑定後の先生を評価)");
                        return;
                    } else if (historyType.equals("MailHistoryShort")) {
                        UralaPostReviewActivity uralaPostReviewActivity = (UralaPostReviewActivity) reviewPostClickListener.activity;
                        long recordId = reviewPostClickListener.recordId;
                        uralaPostReviewActivity.pendingSubmit = false;
                        UralaPostReviewCallback uralaPostReviewCallback = new UralaPostReviewCallback(uralaPostReviewActivity, 2);
                        String body = uralaPostReviewActivity.commentEdit.getText().toString();
                        uralaPostReviewActivity.sendLayout.setEnabled(false);
                        uralaPostReviewActivity.commentEdit.setText("");
                        ReviewRequest reviewRequest = new ReviewRequest(recordId, uralaPostReviewActivity.starCount, body, 2);
                        long giftPoint;
                        if (uralaPostReviewActivity.pointEdit.length() > 0) {
                            giftPoint = Long.parseLong(uralaPostReviewActivity.pointEdit.getText().toString());
                        } else {
                            giftPoint = 0;
                        }
                        if (uralaPostReviewActivity.starCount > 3 && giftPoint <= uralaPostReviewActivity.currentPoint && uralaPostReviewActivity.giftImage.getTag() != null && uralaPostReviewActivity.giftImage.getTag().toString().equals("selected")) {
                            reviewRequest.setGiftPointAmount(giftPoint);
                            uralaPostReviewActivity.pendingSubmit = true;
                        }
                        new ApiTask(reviewRequest, uralaPostReviewCallback, uralaPostReviewActivity, false).execute(new Void[0]);
                        AbstractStream.trackAnalyticsEvent("送信(【画面】メール鑑定履歴の先生を評価)");
                        return;
                    } else if (historyType.equals("TelephoneHistoryShort")) {
                        UralaPostReviewActivity uralaPostReviewActivity = (UralaPostReviewActivity) reviewPostClickListener.activity;
                        long recordId = reviewPostClickListener.recordId;
                        uralaPostReviewActivity.pendingSubmit = false;
                        UralaPostReviewCallback uralaPostReviewCallback = new UralaPostReviewCallback(uralaPostReviewActivity, 3);
                        String body = uralaPostReviewActivity.commentEdit.getText().toString();
                        uralaPostReviewActivity.sendLayout.setEnabled(false);
                        uralaPostReviewActivity.commentEdit.setText("");
                        ReviewRequest reviewRequest = new ReviewRequest(recordId, uralaPostReviewActivity.starCount, body, 4);
                        long giftPoint;
                        if (uralaPostReviewActivity.pointEdit.length() > 0) {
                            giftPoint = Long.parseLong(uralaPostReviewActivity.pointEdit.getText().toString());
                        } else {
                            giftPoint = 0;
                        }
                        if (uralaPostReviewActivity.starCount > 3 && giftPoint <= uralaPostReviewActivity.currentPoint && uralaPostReviewActivity.giftImage.getTag() != null && uralaPostReviewActivity.giftImage.getTag().toString().equals("selected")) {
                            reviewRequest.setGiftPointAmount(giftPoint);
                            uralaPostReviewActivity.pendingSubmit = true;
                        }
                        new ApiTask(reviewRequest, uralaPostReviewCallback, uralaPostReviewActivity, false).execute(new Void[0]);
                        return;
                    } else {
                        return;
                    }
                }
                case 11:
                    dialogInterface.dismiss();
                    return;
                case 12: {
                    dialogInterface.dismiss();
                    // Here target is a MultiResponseHandler wrapping a BaseFragment. The
                    // fragment's host activity must be an UralaRecommendTopActivity.
                    BaseFragment baseFragment = (BaseFragment) ((MultiResponseHandler) this.target).target;
                    UralaRecommendTopActivity.startUralaRecommend((UralaRecommendTopActivity) baseFragment.getActivity());
                    return;
                }
                case 13:
                    dialogInterface.dismiss();
                    // Type 13 passes the target itself as the recommend activity.
                    UralaRecommendTopActivity.startUralaRecommend((UralaRecommendTopActivity) this.target);
                    return;
                default:
                    dialogInterface.dismiss();
                    // Every other type expects an AuthCallbackHandler whose target is the
                    // recommend activity.
                    UralaRecommendTopActivity.startUralaRecommend((UralaRecommendTopActivity) ((AuthCallbackHandler) this.target).target);
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw in front only satisfies Java's reachability rules,
            // and the original exception, checked or not, propagates unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
