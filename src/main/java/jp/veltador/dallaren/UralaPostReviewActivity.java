/*
 * Lets the user rate a teller after a chat, mail or telephone session: pick one to five stars,
 * write a comment and, at four stars or more, offer points as a gift. onCreate deserializes
 * whichever history record the Intent carries, fills the teller header, wires the send button and
 * star touches, and loads the teller through TellerRequest; with no record it returns to the
 * history tab. The star count drives the gift panel, the score label and how the screen finishes,
 * through onReviewSubmitted and finishWithResult. Star count, gift selection, warning state and
 * the shown-dialog flag are written to the saved Bundle on recreation.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.api.AsyncLoader;
import app.api.SerializerProvider;
import app.billing.InAppPurchaseManager;
import app.billing.Pausable;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.view.CircleImageView;
import request.TellerRequest;
import app.net.stream.AbstractStream;
import app.util.ImageLoader;

/**
 * 鑑定後に先生を評価するActivity
 */
public class UralaPostReviewActivity extends SubHierarchyActivity implements Pausable {
    public static final int NO_SCORE = 0;
    /**
     * Holds the id of the record's teller, not the record's own id. It stays 0 when no record was
     * read, which skips the TellerRequest, and it is returned to the caller as "ft_id".
     */
    public long fortuneId = 0;

    public ScrollView scrollView;
    public LinearLayout sendLayout;
    public LinearLayout actionLayout;
    public EditText commentEdit;
    public EditText pointEdit;
    /**
     * Selected score, 0 until a star is chosen. In this class only setStarScore writes it, and
     * that method ignores a call repeating the current value.
     */
    public int starCount;

    /**
     * Points the user held at the last refresh. A gift amount above this value makes the gift
     * inactive and shows the warning.
     */
    public long currentPoint;
    public RelativeLayout rootLayout;
    public View bottomSpaceView;
    public LinearLayout giftLayout;
    public LinearLayout sendButton;
    public ImageButton restoreGiftBtn;


    public TextView tellerNameText;
    public TextView scoreNameText;
    public LinearLayout saveButton;
    public LinearLayout cancelButton;
    public TextView warningText;

    public View star1View;
    public View star2View;
    public View star3View;
    public View star4View;
    public View star5View;
    public ImageView giftImage;
    public TextView currentPointText;
    public LinearLayout starsLayout;

    public boolean appReviewRequested = false;
    public boolean pendingSubmit = false;

    public boolean reviewDialogShown; // アプリレビューダイアログは一度しか表示させない
    /**
     * Purchase manager. While it reports a purchase in progress, back presses are ignored, and
     * onDestroy stops its billing when it exists.
     */
    public InAppPurchaseManager reviewDialogController;
    public TextView purchaseLinkTv;

    /**
     * タッチ位置にある星のスコアを選択する
     */
    public static void selectStarAt(UralaPostReviewActivity activity, float touchX) {
        // touchX must be in starsLayout's coordinates, since child left and right are relative to
        // that parent. Each star covers [left, right), so a touch in a gap or past the fifth star
        // changes nothing. Example: a star spanning 80 to 160 takes touchX 80 but not 160.
        if (touchX >= activity.star1View.getLeft() && touchX < activity.star1View.getRight()) {
            activity.setStarScore(1);
        } else if (touchX >= activity.star2View.getLeft() && touchX < activity.star2View.getRight()) {
            activity.setStarScore(2);
        } else if (touchX >= activity.star3View.getLeft() && touchX < activity.star3View.getRight()) {
            activity.setStarScore(3);
        } else if (touchX >= activity.star4View.getLeft() && touchX < activity.star4View.getRight()) {
            activity.setStarScore(4);
        } else if (touchX >= activity.star5View.getLeft() && touchX < activity.star5View.getRight()) {
            activity.setStarScore(5);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urala_post_review);
        scrollView = findViewById(R.id.scrollView);
        sendLayout = findViewById(R.id.sendLl);
        actionLayout = findViewById(R.id.actionLl);
        commentEdit = findViewById(R.id.reviewCommentEdt);
        pointEdit = findViewById(R.id.pointGiftEdt);
        rootLayout = findViewById(R.id.rootView);
        giftLayout = findViewById(R.id.giftLl);
        bottomSpaceView = findViewById(R.id.bottomSpace);
        sendButton = findViewById(R.id.sendBtn);
        restoreGiftBtn = findViewById(R.id.restoreGiftBtn);
        tellerNameText = findViewById(R.id.tvTellerName);
        scoreNameText = findViewById(R.id.reviewScoreName);
        saveButton = findViewById(R.id.saveBtn);
        cancelButton = findViewById(R.id.cancelBtn);
        warningText = findViewById(R.id.warningTv);
        giftImage = findViewById(R.id.giftImage);
        currentPointText = findViewById(R.id.currentPointTv);
        purchaseLinkTv = findViewById(R.id.purchaseLinkTv);

        // currentPoint is read from the user only on first creation. After recreation it stays 0
        // here, and onResume refreshes it whenever it differs from the user's points.
        if(savedInstanceState == null){
            currentPoint = IxrerexApp.getLoggedInUser().getPoints();
        }
        currentPointText.setText(String.format(getString(R.string.current_point_format_in_gift_post_review), currentPoint));
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, 1));
        // The gift panel starts closed; setStarScore opens it only for scores above 3.
        resetGiftLayout();

        // One of three history extras is expected, each a JSON string read with the app's Gson
        // serializer. The checks run in order, so if several are present
        // FortuneTellingHistoryShort wins.
        if(getIntent().hasExtra("FortuneTellingHistoryShort")) {
            final FortuneTellingHistoryShort fths =
                    (FortuneTellingHistoryShort) SerializerProvider.createGson().getSerializer()
                            .deserialize(FortuneTellingHistoryShort.class,
                                    getIntent().getStringExtra("FortuneTellingHistoryShort"));

            // Avatar, width-limited name and fortuneId come from the record's teller, while the
            // record's own id goes to the send listener.
            loadProfileImage(fths.getTellerShort().getAvatarUrl());
            final String name = truncateTitle(fths.getTellerShort().getName());
            tellerNameText.setText(name);

            fortuneId = fths.getTellerShort().getId();

            // コメントの文字カウンターを設定する
            bindCommentCounter();

            long fortuneBackendId = fths.getId();
            // The send listener receives the extra key naming the record type together with the
            // record's id.
            sendButton.setOnClickListener(new ReviewPostClickListener(this, "FortuneTellingHistoryShort", fortuneBackendId, 2));

            // Star views are wired only in branches that found a record; otherwise starsLayout and
            // the star fields stay null.
            initStarViews();
        }

        else if (getIntent().hasExtra("MailHistoryShort")) {
            // The mail record mirrors the chat branch, except that its teller is read through
            // getTeller().
            final MailHistoryShort fths =
                    (MailHistoryShort) SerializerProvider.createGson().getSerializer()
                            .deserialize(MailHistoryShort.class,
                                    getIntent().getStringExtra("MailHistoryShort"));

            loadProfileImage(fths.getTeller().getAvatarUrl());
            final String name = truncateTitle(fths.getTeller().getName());
            tellerNameText.setText(name);

            fortuneId = fths.getTeller().getId();

            // コメントの文字カウンターを設定する
            bindCommentCounter();

            long mailId = fths.getId();
            sendButton.setOnClickListener(new ReviewPostClickListener(this, "MailHistoryShort", mailId, 2));

            initStarViews();
        }

        else if (getIntent().hasExtra("TelephoneHistoryShort")) {
            // The telephone record follows the chat branch, reading its teller through
            // getTellerShort().
            final TelephoneHistoryShort fths =
                    (TelephoneHistoryShort) SerializerProvider.createGson().getSerializer()
                            .deserialize(TelephoneHistoryShort.class,
                                    getIntent().getStringExtra("TelephoneHistoryShort"));

            loadProfileImage(fths.getTellerShort().getAvatarUrl());
            final String name = truncateTitle(fths.getTellerShort().getName());
            tellerNameText.setText(name);

            fortuneId = fths.getTellerShort().getId();

            // コメントの文字カウンターを設定する
            bindCommentCounter();

            long telId = fths.getId();
            sendButton.setOnClickListener(new ReviewPostClickListener(this, "TelephoneHistoryShort", telId, 2));

            initStarViews();
        }

        // エラー処理
        else {
            // With no record, the top pager opens on the history tab, clearing activities above
            // it, and this screen finishes. finish() does not return, so the code below still runs
            // on this instance.
            Intent intent = new Intent(this, TopPagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
            startActivity(intent);
            finish();
        }

        // アプリレビューダイアログは端末回転後の再生成時に表示させない
        if (savedInstanceState != null) {
            // Removing the extra keeps the check below from showing the point-back dialog again
            // after recreation.
            if(savedInstanceState.getBoolean("already_displayed_review_dialog")){
                getIntent().removeExtra("point_back_message");
                reviewDialogShown = true;
            }
        }

        // Shows the caller's message once. reviewDialogShown is then saved in onSaveInstanceState
        // so the dialog is suppressed after rotation.
        if (getIntent().hasExtra("point_back_message")){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(getIntent().getStringExtra("point_back_message"));
            dialog.setPositiveButton("OK", new DialogClickListener(this, 11));
            dialog.create().show();
            reviewDialogShown = true;
        }

        UralaPostReviewCallback callback = new UralaPostReviewCallback(this, 0);

        // Teller data loads in the background only for a positive id, with callback mode 0
        // receiving the reply.
        if(fortuneId > 0) {
            AsyncLoader asyncTask =
                    new AsyncLoader(new TellerRequest(fortuneId), callback, this, false);
            asyncTask.execute(new Void[0]);
        }

        pointEdit.addTextChangedListener(new TextInputWatcher(this, 4));
        pointEdit.setOnEditorActionListener(new PostReviewEditorActionListener(this, 1));
        pointEdit.setOnFocusChangeListener(new ReviewFocusChangeListener(this, 1));

        saveButton.setOnClickListener(new UralaPostReviewClickListener(this, 0));
        cancelButton.setOnClickListener(new UralaPostReviewClickListener(this, 1));
        restoreGiftBtn.setOnClickListener(new UralaPostReviewClickListener(this, 2));

        // 「ポイントを購入することもできます」
        SpannableString spanTxt = new SpannableString("追加でptを購入することもできます");
        // Indices 3 to 10 cover "ptを購入する", making only that part tappable. LinkMovementMethod lets
        // the span receive taps, and the transparent highlight hides the press color.
        spanTxt.setSpan(new LinkClickSpan(this, 4), 3,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        purchaseLinkTv.setText(spanTxt);
        purchaseLinkTv.setMovementMethod(LinkMovementMethod.getInstance());
        purchaseLinkTv.setHighlightColor(Color.TRANSPARENT);

        commentEdit.setOnTouchListener(new EditTextTouchListener(this, 4));

        // レイアウトRestore
        if(savedInstanceState != null) {
            // A saved 0 equals the initial starCount, so setStarScore returns early and no star is
            // drawn. The remaining saved state is applied by a PostReviewUpdater after a 300 ms
            // delay.
            setStarScore(savedInstanceState.getInt("INSTANCE_STATE_STAR_COUNT", 0));
            warningText.setVisibility(savedInstanceState.getBoolean("INSTANCE_STATE_POINT_ERROR", false) ? View.VISIBLE : View.INVISIBLE);
            new Handler().postDelayed(new PostReviewUpdater(this, savedInstanceState, 3), 300);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Point label and gift state refresh only when the stored value differs. Example: 300
        // stored and 800 now held, so the label shows 800 and a 500 gift becomes active.
        if (currentPoint != IxrerexApp.getLoggedInUser().getPoints()) {
            currentPoint = IxrerexApp.getLoggedInUser().getPoints();
            currentPointText.setText(String.format(getString(R.string.current_point_format_in_gift_post_review), currentPoint));
            updateGiftState();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("already_displayed_review_dialog", reviewDialogShown); // アプリレビューダイアログを一度しか表示させない
        outState.putInt("INSTANCE_STATE_STAR_COUNT", starCount);
        // Gift selection is recorded through the image tag, which updateGiftState sets to
        // "selected" or "none".
        boolean isSelected = (giftImage.getTag() != null && giftImage.getTag().toString().equals("selected"));
        outState.putBoolean("INSTANCE_STATE_SELECTED_GIFT", isSelected);
        outState.putBoolean("INSTANCE_STATE_POINT_ERROR", (warningText.getVisibility() == View.VISIBLE));
    }

    @Override
    public final void onDestroy() {
        if (reviewDialogController != null) {
            reviewDialogController.stopBilling();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // While a purchase is in progress, the back press is dropped so the purchase flow is not
        // left half done.
        if(reviewDialogController != null && reviewDialogController.isPurchasing()){
            return;
        }
        super.onBackPressed();
    }

    /**
     * BackKeyを無効にする
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches default handling; the toolbar up button
        // still finishes the screen, with no result set.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home){
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown.
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 goes through the submit path. Requests 2000 and 3000 finish with the
        // five-star result, or, for lower scores, finish without setting any result.
        switch (requestCode){
            case 1000:
                onReviewSubmitted();
                break;
            case 2000:
                if(starCount == 5){
                    // 高評価を送信した場合
                    finishWithResult();
                }else{
                    finish();
                }
                break;
            case 3000:
                if(starCount == 5){
                    // 高評価を送信した場合
                    finishWithResult();
                }else{
                    finish();
                }
                break;
        }
    }

    /**
     * Five stars defer to finishWithResult, while other scores return OK with ft_id. finish() does
     * not stop this method, so the tracking event still fires: 4 or 5 stars count as high, 1 to 3
     * as low.
     */
    public final void onReviewSubmitted(){
        if(starCount == 5){
            // 高評価を送信した場合
            finishWithResult();
        }else{
            Intent intent = new Intent();
            intent.putExtra("ft_id", fortuneId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        if (starCount >= 4) {
            AbstractStream.trackDelayed("高評価を送信(【画面】チャット鑑定後の先生の評価)");
        } else {
            AbstractStream.trackDelayed("低評価を送信(【画面】チャット鑑定後の先生の評価)");
        }
    }

    /**
     * Both branches return RESULT_OK. If the stored "is_reviewed" flag is set or the build check
     * is true, the caller gets ft_id; otherwise it gets EXTRA_APP_REVIEW true and no ft_id.
     */
    public final void finishWithResult(){
        SharedPreferences pref = ((SharedPreferences) IxrerexApp.instance.appModule.source);
        if(pref.getBoolean("is_reviewed",false) || IxrerexApp.isRakutenBuild()){
            Intent intent = new Intent();
            intent.putExtra("ft_id", fortuneId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else{
            Intent intent = new Intent();
            intent.putExtra("EXTRA_APP_REVIEW", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Valid means a parsable whole number above 0: "", "0", "-5" and "abc" fail, while "12"
     * passes. A number too large for long throws NumberFormatException, which is caught as
     * invalid.
     */
    public final boolean isPointValid(){
        try {
            if(pointEdit.length() == 0 || Long.parseLong(pointEdit.getText().toString()) <= 0 ){
                return false;
            }
        } catch (NumberFormatException ex) {
            return false;
        }
        return true;
    }

    // Gift部分を閉じる
    public final void resetGiftLayout(){
        // Hides the spacer and gift panel and re-anchors the send row below the scroll view.
        // invalidate and requestLayout make the changed rule take effect.
        bottomSpaceView.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams sendLayoutParams = (RelativeLayout.LayoutParams) sendLayout.getLayoutParams();
        sendLayoutParams.removeRule(RelativeLayout.BELOW);
        sendLayoutParams.addRule(RelativeLayout.BELOW, findViewById(R.id.scrollView).getId());
        sendLayout.invalidate();
        sendLayout.requestLayout();
    }

    /**
     * In edit mode the action row replaces the send row. Leaving edit mode commits a pending gift
     * amount if the point field still has focus. When the gift panel is open, it also shows the
     * spacer and, unless the comment is being edited, posts a runnable on the scroll view.
     */
    public final void setEditMode(boolean isEditMode){
        if (isEditMode) {
            sendLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
        } else {
            sendLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            if(pointEdit.hasFocus()) {
                updateGiftState();
            }
            if (giftLayout.getVisibility() == View.VISIBLE) {
                bottomSpaceView.setVisibility(View.VISIBLE);
                if(!commentEdit.hasFocus()){
                    scrollView.postDelayed(new NewUserTutorialRunnable(this, 19), 0);
                }
            }
        }
    }

    public final void updateGiftState(){
        // プレゼント部分のUpdate
        boolean condition1 = pointEdit.getText().toString().equals("") || pointEdit.getText().toString().equals("0");
        boolean condition2 = !condition1 && Long.parseLong(pointEdit.getText().toString()) > currentPoint;
        boolean isGiftActive = !condition1 && !condition2;

        giftImage.setImageResource(isGiftActive ? R.drawable.selector_gift : R.drawable.ic_gift_option_coin_disable);
        giftImage.setTag(isGiftActive ? "selected" : "none");

        // Keyboardを閉じてSendボタンが押しやすい
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        pointEdit.clearFocus();
        // currentPoint refreshes after the comparison, so this call judged the amount against the
        // previous value.
        currentPoint = IxrerexApp.getLoggedInUser().getPoints();

        warningText.setVisibility(condition2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sums ImageLoader.countWidth per character. Once the total exceeds 30 at index i, it keeps
     * characters before i-1 and appends "...". Example: each width 2, the total reaches 32 at
     * i=15, so 14 characters plus "..." come back. Totals of 30 or less return the title
     * unchanged.
     */
    public final String truncateTitle(String title) {
        String newTitle = title;
        int titLen = 0;
        for(int i = 0; i < title.length(); i++){
            String s = "" + newTitle.charAt(i);
            titLen += ImageLoader.countWidth(s);
            if(titLen > 30){
                newTitle = newTitle.substring(0, i-1).concat("...");
                break;
            }
        }
        return newTitle;
    }

    public final void setStarScore(int score) {
        // A repeated score returns early, so star animations replay only when the score changes.
        if (score == starCount) {
            return;
        }
        starCount = score;

        // Children below the score play a star animation, with the fifth using its own resource;
        // the rest show star_off. Non-Lottie children are skipped. Example: score 4 animates four
        // stars and turns the fifth off.
        for(int i = 0, n = starsLayout.getChildCount(); i < n; i++){
            if(score > i) {
                if (starsLayout.getChildAt(i) instanceof LottieAnimationView) {
                    LottieAnimationView starView = (LottieAnimationView) starsLayout.getChildAt(i);
                    starView.setVisibility(View.VISIBLE);
                    int animResId = i == 4 ? R.raw.star5_review_android : R.raw.star1_review_android;
                    starView.setAnimation(animResId);
                    starView.c();
                    starView.g.c.a(new LottieAnimatorListener(this, starView, 1));
                }
            }else{
                if (starsLayout.getChildAt(i) instanceof LottieAnimationView) {
                    ((LottieAnimationView) starsLayout.getChildAt(i)).setImageResource(R.drawable.star_off);
                }
            }
        }
        scoreNameText.setText(
                getResources().getStringArray(R.array.post_review_score_names)[score - 1]);

        // Scores 4 and 5 open the gift panel. Scores 1 to 3 close it and move focus to the comment
        // field.
        if (score > 3) {
            bottomSpaceView.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.VISIBLE);
            // SendLayout
            RelativeLayout.LayoutParams sendLayoutParams = (RelativeLayout.LayoutParams) sendLayout.getLayoutParams();
            sendLayoutParams.removeRule(RelativeLayout.BELOW);
            sendLayoutParams.addRule(RelativeLayout.BELOW,findViewById(R.id.scrollView).getId());
            sendLayoutParams.removeRule(RelativeLayout.BELOW);
            sendLayout.invalidate();
            sendLayout.requestLayout();
        }else{
            resetGiftLayout();
            commentEdit.requestFocus();
        }
    }

    /**
     * コメントの文字数カウンターを設定する
     */
    public final void bindCommentCounter() {
        // Only called from branches that read a history record; the watcher updates tvCount as the
        // comment changes.
        TextView countText = (TextView) findViewById(R.id.tvCount);
        commentEdit.addTextChangedListener(new CharacterCountWatcher(this, countText, 1));
    }

    /**
     * Starのモードイベントのリスナーを初期化する
     */
    public final void initStarViews() {
        //パーツは直接選択ではなく親要素のイベントで処理する
        starsLayout = findViewById(R.id.reviewScoreStars);
        // Touches go to the parent layout, and the first five children in order become star1View
        // to star5View, which selectStarAt tests.
        starsLayout.setOnTouchListener(new ActivityTouchListener(this, 2));
        star1View = starsLayout.getChildAt(0);
        star2View = starsLayout.getChildAt(1);
        star3View = starsLayout.getChildAt(2);
        star4View = starsLayout.getChildAt(3);
        star5View = starsLayout.getChildAt(4);
    }

    /**
     *
     * @param profileImageUrl 占い師プロフィール画像
     */
    public final void loadProfileImage(String profileImageUrl) {
        CircleImageView profileImage = findViewById(R.id.ivProfileImage);
        ImageLoader.loadImage(this, profileImageUrl, profileImage, false);
        // The image view's background is cleared to transparent after the load is started.
        profileImage.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public final void pause() {
        // pause and resume both run a PostReviewUpdater in mode 2 with the point label format;
        // resume first calls unlockProduct.
        String currentPointText = getString(R.string.current_point_format_in_gift_post_review);
        AbstractStream.runAsyncTask(this, new PostReviewUpdater(this, currentPointText, 2));
    }

    @Override
    public final void resume() {
        AbstractStream.unlockProduct();
        String pointCountFormat = getString(R.string.current_point_format_in_gift_post_review);
        AbstractStream.runAsyncTask(this, new PostReviewUpdater(this, pointCountFormat, 2));
    }
}
