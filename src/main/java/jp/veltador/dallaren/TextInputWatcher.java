/*
 * Reacts to edits in the text fields of several screens, with the behaviour chosen by mode and the
 * activity cast to the matching class. onTextChanged updates counters, button states and the
 * typing status as the text changes. afterTextChanged toggles the campaign submit button and
 * clears a lone zero from the review point fields. Each mode expects the activity to be exactly
 * the class it casts to.
 */
package jp.veltador.dallaren;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import app.notification.ChatNotificationHelper;

/**
 * EditTextに対するTextWatcher群
 */
public final class TextInputWatcher implements TextWatcher {

    public final DallaRenBaseActivity activity;
    public final int mode;

    static final int CAMPAIGN_CODE = 0;
    static final int FORTUNE_TELLING_HISTORY = 1;
    static final int MEMO_PHONE = 2;
    static final int SIMPLE_POST_REVIEW = 3;
    static final int URALA_POST_REVIEW = 4;
    static final int RECOMMEND_INPUT_MESSAGE = 5;

    public TextInputWatcher(DallaRenBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case CAMPAIGN_CODE: {
                break;
            }
            case FORTUNE_TELLING_HISTORY: {
                // 入力無視中・空・直前と同じテキストなら、レイアウトと入力中通知の状態だけ更新する
                FortuneTellingHistoryProcessActivity kareActivity = (FortuneTellingHistoryProcessActivity) activity;
                boolean shouldRefreshLayout = kareActivity.ignoreTextChange
                        || s.toString().isEmpty()
                        || kareActivity.lastText.equals(s.toString());
                if (shouldRefreshLayout) {
                    kareActivity.lastText = s.toString();
                    // Posting the runnable defers the layout update until the view's queue runs
                    // it, after this callback has returned.
                    kareActivity.messageEditText.post(new InputLayoutRunnable(kareActivity, 1));
                    // historyId is -1 when no fortuneTelling is loaded, and only a positive id
                    // sends the typing state. isInputting reads messageEditText rather than s.
                    long historyId = kareActivity.fortuneTelling != null ? kareActivity.fortuneTelling.getId() : -1L;
                    if (historyId > 0) {
                        boolean isInputting = kareActivity.messageEditText.getText().length() > 0;
                        ChatNotificationHelper.update(kareActivity, historyId, isInputting);
                    }
                    break;
                }
                // Only a real change, meaning non-empty new text while not ignoring, shows the
                // keyboard. lastText is recorded on both paths so the next call compares against
                // this text.
                kareActivity.lastText = s.toString();
                kareActivity.setKeyboardVisible(true);
                break;
            }
            case MEMO_PHONE: {
                MemoPhoneActivity memoPhoneActivity = (MemoPhoneActivity) activity;
                // Shows the length against 1000, so 25 characters give 25/1000. Nothing here stops
                // longer input.
                memoPhoneActivity.countText.setText(memoPhoneActivity.memoEditText.length() + "/1000");
                break;
            }
            case SIMPLE_POST_REVIEW: {
                SimplePostReviewActivity simplePostReviewActivity = (SimplePostReviewActivity) activity;
                // Any edit to the point field resets the gift to unselected with tag none, and the
                // save button's background and enabled state follow isPointValid.
                simplePostReviewActivity.saveButton.setBackgroundResource(simplePostReviewActivity.isPointValid()
                        ? R.drawable.background_post_review_send_button
                        : R.drawable.background_post_review_save_button);
                simplePostReviewActivity.saveButton.setEnabled(simplePostReviewActivity.isPointValid());
                simplePostReviewActivity.giftImageView.setImageResource(2131231407);
                simplePostReviewActivity.giftImageView.setTag("none");
                break;
            }
            case URALA_POST_REVIEW: {
                UralaPostReviewActivity uralaPostReviewActivity = (UralaPostReviewActivity) activity;
                uralaPostReviewActivity.saveButton.setBackgroundResource(uralaPostReviewActivity.isPointValid()
                        ? R.drawable.background_post_review_send_button
                        : R.drawable.background_post_review_save_button);
                uralaPostReviewActivity.saveButton.setEnabled(uralaPostReviewActivity.isPointValid());
                uralaPostReviewActivity.giftImage.setImageResource(2131231407);
                uralaPostReviewActivity.giftImage.setTag("none");
                break;
            }
            default: {
                UralaRecommendInputMessageActivity activity1 = (UralaRecommendInputMessageActivity) activity;
                // Above 100 characters, for example 101 giving 101/100, both views switch to the
                // first color and OK is disabled. From 1 to 100 they use the second color and OK
                // is enabled. Empty text keeps OK disabled.
                int len = s.length();
                activity1.messageCounter.setText(Integer.toString(len) + "/100");
                if (len > 100) {
                    activity1.messageEdit.setTextColor(Color.parseColor("#EC535A"));
                    activity1.messageCounter.setTextColor(Color.parseColor("#EC535A"));
                    activity1.setOkButtonEnabled(false);
                } else {
                    activity1.messageEdit.setTextColor(Color.parseColor("#747474"));
                    activity1.messageCounter.setTextColor(Color.parseColor("#747474"));
                    if (len > 0) {
                        activity1.setOkButtonEnabled(true);
                    } else {
                        activity1.setOkButtonEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (mode) {
            case CAMPAIGN_CODE: {
                CampaignCodeActivity campaignCodeActivity = (CampaignCodeActivity) activity;
                // Submit is enabled only while the code field is non-empty.
                if (editable.toString().length() > 0) {
                    campaignCodeActivity.setSubmitEnabled(true);
                } else {
                    campaignCodeActivity.setSubmitEnabled(false);
                }
                break;
            }
            case SIMPLE_POST_REVIEW: {
                // A field holding only 0 is cleared. Calling clear() runs the watcher again with
                // empty text, which this check skips, so it does not repeat.
                if (editable.toString().length() == 1 && editable.toString().startsWith("0")) {
                    editable.clear();
                }
                break;
            }
            case URALA_POST_REVIEW: {
                if (editable.toString().length() == 1 && editable.toString().startsWith("0")) {
                    editable.clear();
                }
            }
        }
    }
}
