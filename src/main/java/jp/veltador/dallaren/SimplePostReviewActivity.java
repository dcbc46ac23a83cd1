/*
 * Drives a screen where the user rates a finished session with one of three choices, writes a
 * comment and can attach a point gift. onCreate binds the views and reads a JSON history record
 * from the intent, either fortune-telling or telephone, to fill in the teller's avatar and name
 * and to wire the send button. It also requests teller details and attaches listeners, and after
 * recreation it restores the saved choice. Helper listeners, watchers and PostReviewUpdater act on
 * the public fields and methods, so these fields are shared state. The gift box image and the
 * warning show whether the typed amount is positive and within currentPoint.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import common.ImagePicker;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import request.TellerRequest;
import app.billing.InAppPurchaseManager;
import app.billing.Pausable;
import app.api.AsyncLoader;
import app.api.SerializerProvider;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.view.CircleImageView;
import app.net.stream.AbstractStream;
import app.util.ImageLoader;

public class SimplePostReviewActivity extends SubHierarchyActivity implements Pausable {

    public boolean submitting = false;

    /**
     * Chosen rating. onCreate starts it at 3 with the good row selected; on restore, 2 maps to
     * notBad, 1 to bad, and any other value to good.
     */
    public int starCount;
    /**
     * Stays 0 unless a history record from the intent supplies a teller, and the teller request
     * runs only when it is positive.
     */
    public long tellerId = 0L;
    public TextView tellerNameText;
    public LinearLayout sendButton;
    public LinearLayout saveButton;
    public LinearLayout cancelButton;
    public LinearLayout sendLayout;
    public LinearLayout actionLayout;
    public EditText reviewCommentEdit;
    public LinearLayout giftLayout;
    public View bottomSpace;
    /**
     * Saved across recreation so that the point-back dialog from the intent is not shown a second
     * time.
     */
    public boolean reviewDialogShown;
    /**
     * Cached point balance of the logged-in user, used as the upper bound in updateGiftState and
     * reloaded in onResume when it differs.
     */
    public long currentPoint;
    public TextView warningText;
    public ImageView giftImageView;
    public ImageButton restoreGiftButton;
    public TextView currentPointText;
    public ScrollView scrollContainer;
    public EditText pointEdit;
    public TextView purchaseLinkText;
    public LinearLayout badButton;
    public LinearLayout notBadButton;
    public LinearLayout goodButton;
    public boolean reviewSent = false;

    public RadioButton badRadio;
    public RadioButton notBadRadio;
    public RadioButton goodRadio;

    /**
     * Billing manager: onBackPressed checks whether a purchase is running, and onDestroy stops
     * billing when it is non-null.
     */
    public InAppPurchaseManager presenter;
    public ImagePicker imagePicker;

    public RelativeLayout rootLayout;

    /**
     * Shows or hides the review block, character count and note together; if any of the three
     * views is missing from the layout, nothing changes.
     */
    public final void setReviewCountVisible(boolean show){

        RelativeLayout layout = (RelativeLayout)findViewById(R.id.rlReview);
        TextView  count = (TextView)findViewById(R.id.tvCount);
        TextView  none = (TextView)findViewById(R.id.tvNoteOnly);

        if(layout == null || count == null || none == null){
            return;
        }

        layout.setVisibility(show ? View.VISIBLE : View.GONE);
        count.setVisibility(show ? View.VISIBLE : View.GONE);
        none.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final static int DEFAULT_MODE = 0;

    /**
     * True only when the point text parses as a long greater than zero. Empty text, "0" and
     * negatives all give false, and so does non-numeric or overflowing input such as
     * "99999999999999999999", through the catch.
     */
    public final boolean isPointValid() {

        boolean isSuccess = false;
        try {
            if (pointEdit.length() > 0) {
                long point = Long.parseLong(pointEdit.getText().toString());
                if (point > 0) {
                    isSuccess = true;
                }
            }

        } catch (NumberFormatException e) {
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Adds up per-character widths from ImageLoader.getCharWidth. When the total passes 30 it
     * backs up one index, keeps the characters before that index and appends "...". Example: with
     * every width 2, the total reaches 32 at index 15, i becomes 14, and the first 14 characters
     * plus "..." are returned. A name whose total never passes 30 is returned unchanged.
     */
    public final String ellipsizeName(String name) {

        int count = 0;
        for (int i = 0; i < name.length(); i++) {
            String src = String.valueOf(name.charAt(i));
            count += ImageLoader.getCharWidth(src);

            if (count > 30) {
                i--;
                String changeName = name.substring(0, i) + "...";

                return changeName;
            }
        }
        return name;
    }

    /**
     * Passing true swaps the send bar for the action bar. Passing false brings back the send bar,
     * ends any point edit in progress through updateGiftState and, when the gift section is
     * visible, shows the bottom space.
     */
    public final void setSendingState(boolean isSending) {

        if (isSending) {
            sendLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);

        } else {
            sendLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);

            if (pointEdit.hasFocus()) {
                updateGiftState();
            }

            if (giftLayout.getVisibility() == View.VISIBLE) {
                bottomSpace.setVisibility(View.VISIBLE);
                if (!reviewCommentEdit.hasFocus()) {
                    // A zero-delay post queues the runnable, so it runs after the current message
                    // is handled, not inline.
                    scrollContainer.postDelayed(new NewUserTutorialRunnable(this, 15), 0L);
                }
            }
        }
    }

    /**
     * Marks the gift as selected only when the point text is not empty, not "0" and no greater
     * than currentPoint. Example: with currentPoint 500, "600" counts as an overrun, giving the
     * plain box, tag "none" and a visible warning, while "200" gives the ribbon box and tag
     * "selected". onSaveInstanceState reads that tag.
     */
    public final void updateGiftState() {

        // 所持ポイントより大きい値入力チェック
        boolean isFailure = false;
        boolean isOverrun = false;
        long point = 0;
        if (pointEdit.getText().toString().equals("")
                || pointEdit.getText().toString().equals("0")) {
            isFailure = true;
        } else {
            point = Long.parseLong(pointEdit.getText().toString());

        }

        if (!isFailure && point > currentPoint) isOverrun = true;

        if (isFailure || isOverrun) {
            giftImageView.setImageResource(R.drawable.purple_gift_box_small);
            giftImageView.setTag("none");
        } else {
            giftImageView.setImageResource(R.drawable.purple_gift_box_with_ribbon);
            giftImageView.setTag("selected");
        }

        // Hides the soft keyboard and takes focus off the point field, which ends the edit.
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        pointEdit.clearFocus();

        // The balance is reloaded only after the comparison, so the check above used the value
        // cached before this call.
        currentPoint = IxrerexApp.getLoggedInUser().getPoint();
        warningText.setVisibility(isOverrun ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Unselects all three rows and unchecks their radios; jumpDrawablesToCurrentState skips the
     * state animation so the radios redraw at once.
     */
    public final void clearStarSelection() {
        goodButton.setSelected(false);
        notBadButton.setSelected(false);
        badButton.setSelected(false);
        goodRadio.setChecked(false);
        notBadRadio.setChecked(false);
        badRadio.setChecked(false);
        goodRadio.jumpDrawablesToCurrentState();
        notBadRadio.jumpDrawablesToCurrentState();
        badRadio.jumpDrawablesToCurrentState();
    }

    /**
     * Clears first so that only the good row stays selected.
     */
    public final void selectGoodStar() {
        clearStarSelection();
        goodButton.setSelected(true);
        goodRadio.setChecked(true);
        goodRadio.jumpDrawablesToCurrentState();
    }


    /**
     * Casts the view to CircleImageView, loads the URL through ImageLoader, and clears the
     * background so only the image shows.
     */
    public final void loadProfileImage(String imageUrl) {
        AppCompatImageView imageView = (CircleImageView)findViewById(R.id.ivProfileImage);
        ImageLoader.loadImage(this, imageUrl, imageView, false);
        imageView.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Showing reveals the gift section and pins the send bar to the bottom of its parent. Hiding
     * removes the gift section, anchors the send bar below the scroll view and focuses the comment
     * box. Each branch first removes the rules it replaces, because layout params keep earlier
     * rules, and requestLayout then applies the changed params.
     */
    public final void setReviewFieldVisible(boolean isShow)
    {
        if(isShow){
            bottomSpace.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams alignTargetParameters = (RelativeLayout.LayoutParams) sendLayout.getLayoutParams();
            alignTargetParameters.removeRule(RelativeLayout.BELOW);
            alignTargetParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            sendLayout.invalidate();
            sendLayout.requestLayout();
        }else{
            bottomSpace.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams alignTargetParameters = (RelativeLayout.LayoutParams)sendLayout.getLayoutParams();
            alignTargetParameters.removeRule(RelativeLayout.BELOW);
            alignTargetParameters.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            View scrollView = findViewById(R.id.scrollView);
            alignTargetParameters.addRule(RelativeLayout.BELOW, scrollView.getId());
            sendLayout.invalidate();
            sendLayout.requestLayout();

            reviewCommentEdit.requestFocus();
        }

    }

    /**
     * Runs PostReviewUpdater in mode 1 with the point format string, the same refresh that resume
     * does.
     */
    @Override
    public final void pause() {
        final String format = getString(R.string.current_point_format_in_gift_post_review);
        AbstractStream.runAsyncTask(this, new PostReviewUpdater(this, format,1));
    }

    @Override
    public final void resume() {
        // Unlocks the product through AbstractStream before the same refresh that pause runs.
        AbstractStream.unlockProduct();

        final String format = getString(R.string.current_point_format_in_gift_post_review);
        AbstractStream.runAsyncTask(this, new PostReviewUpdater(this, format,1));
    }

    /**
     * Request 1000 finishes with RESULT_OK and an empty intent, and request 2000 finishes without
     * calling setResult; any other code leaves the screen open.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (requestCode == 2000) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while a purchase runs.
        if( presenter.isPurchasing() ){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_post_review);

        scrollContainer = (ScrollView) findViewById(R.id.scrollView);
        sendLayout = (LinearLayout) findViewById(R.id.sendLl);
        actionLayout = (LinearLayout) findViewById(R.id.actionLl);
        reviewCommentEdit = (EditText) findViewById(R.id.reviewCommentEdt);
        pointEdit = (EditText) findViewById(R.id.pointGiftEdt);
        rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        giftLayout = (LinearLayout) findViewById(R.id.giftLl);
        bottomSpace = findViewById(R.id.bottomSpace);
        sendButton = (LinearLayout) findViewById(R.id.sendBtn);
        restoreGiftButton = (ImageButton) findViewById(R.id.restoreGiftBtn);
        tellerNameText = (TextView) findViewById(R.id.tvTellerName);
        TextView reviewScoreName = (TextView) findViewById(R.id.reviewScoreName);
        saveButton = (LinearLayout) findViewById(R.id.saveBtn);
        cancelButton = (LinearLayout) findViewById(R.id.cancelBtn);
        warningText = (TextView) findViewById(R.id.warningTv);
        giftImageView = (ImageView) findViewById(R.id.giftImage);
        currentPointText = (TextView) findViewById(R.id.currentPointTv);
        purchaseLinkText = (TextView) findViewById(R.id.purchaseLinkTv);

        // 評価星部分初期化
        goodButton = (LinearLayout) findViewById(R.id.btnGood);
        notBadButton = (LinearLayout) findViewById(R.id.btnNotBad);
        badButton = (LinearLayout) findViewById(R.id.btnBad);

        goodRadio = (RadioButton) findViewById(R.id.rbGood);
        notBadRadio = (RadioButton) findViewById(R.id.rbNotBad);
        badRadio = (RadioButton)  findViewById(R.id.rbBad);

        // Starts with the good row selected and starCount 3; a different saved value is applied at
        // the end of onCreate.
        clearStarSelection();
        selectGoodStar();
        starCount = 3;

        goodButton.setOnClickListener(new SimplePostReviewClickListener(this, 3));
        notBadButton.setOnClickListener(new SimplePostReviewClickListener(this, 4));
        badButton.setOnClickListener(new SimplePostReviewClickListener(this, 5));

        // The balance is loaded only on a fresh start. On recreation currentPoint starts at 0,
        // because it is not saved, until onResume finds that it differs and reloads it.
        if (savedInstanceState == null) {
            currentPoint = IxrerexApp.getLoggedInUser().getPoint();
            setReviewCountVisible(false);
        }

        // Pt数表示
        currentPointText.setText(String.format(getString(R.string.current_point_format_in_gift_post_review), currentPoint));

        // KeyboardVisibilityListener runs on every global layout pass of the root view.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, 0));

        Intent intent = this.getIntent();

        // The record arrives as a JSON string under an extra named after its type and is parsed
        // with the shared Gson serializer; the same key goes to the send listener.
        if (intent.hasExtra("FortuneTellingHistoryShort")) {
            FortuneTellingHistoryShort history2 = (FortuneTellingHistoryShort) SerializerProvider.createGson().getSerializer()
                    .deserialize(FortuneTellingHistoryShort.class, intent.getStringExtra("FortuneTellingHistoryShort"));

            loadProfileImage(history2.getTellerShort().getAvatarUrl());

            tellerNameText.setText(ellipsizeName(history2.getTellerShort().getName()));
            tellerId = history2.getTellerShort().getId();

            TextView count = (TextView)findViewById(R.id.tvCount);
            reviewCommentEdit.addTextChangedListener(new CharacterCountWatcher(this, count,0));

            // send処理の準備
            long id = history2.getId();
            ReviewPostClickListener sendListener = new ReviewPostClickListener(this, "FortuneTellingHistoryShort", id,1);
            sendButton.setOnClickListener(sendListener);
        }
        // 電話占い
        else if (getIntent().hasExtra("TelephoneHistoryShort")) {
            TelephoneHistoryShort history2 = (TelephoneHistoryShort) SerializerProvider.createGson().getSerializer()
                    .deserialize(TelephoneHistoryShort.class, intent.getStringExtra("TelephoneHistoryShort"));

            loadProfileImage(history2.getTellerShort().getAvatarUrl());

            tellerNameText.setText(ellipsizeName(history2.getTellerShort().getName()));
            tellerId = history2.getTellerShort().getId();

            TextView count = (TextView)findViewById(R.id.tvCount);
            reviewCommentEdit.addTextChangedListener(new CharacterCountWatcher(this, count,0));

            // send処理の準備
            long id = history2.getId();
            ReviewPostClickListener sendListener = new ReviewPostClickListener(this, "TelephoneHistoryShort", id,1);
            sendButton.setOnClickListener(sendListener);
        }
        else {

            // With neither extra present there is nothing to review: the top pager opens on its
            // history tab, activities above it are cleared, and this screen finishes.
            Intent appTopIntent = new Intent(this, TopPagerActivity.class);
            appTopIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appTopIntent.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
            startActivity(appTopIntent);
            finish();
        }

        // If the dialog was already shown before recreation, the extra is removed so the check
        // below does not show it again.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("already_displayed_review_dialog", false)) {
            getIntent().removeExtra("point_back_message");
            reviewDialogShown = true;
        }

        // The dialog is shown once for each intent; reviewDialogShown records this for
        // onSaveInstanceState.
        if (getIntent().hasExtra("point_back_message")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getIntent().getStringExtra("point_back_message"));
            builder.setPositiveButton("OK",new DialogClickListener(this,8));
            AlertDialog dialog = builder.create();
            dialog.show();

            reviewDialogShown = true;
        }

        SimplePostReviewCallback callback = new SimplePostReviewCallback(this,2);
        // Teller details are requested only when a history record set a positive id, and the
        // result is handled by SimplePostReviewCallback.
        if(tellerId >0){
            new AsyncLoader(new TellerRequest(tellerId),callback,this,false).execute(new Void[0]);
        }

        pointEdit.addTextChangedListener(new TextInputWatcher(this,3));

        pointEdit.setOnEditorActionListener(new PostReviewEditorActionListener(this,0));
        pointEdit.setOnFocusChangeListener(new ReviewFocusChangeListener(this,0));
        saveButton.setOnClickListener(new SimplePostReviewClickListener(this, 0));

        cancelButton.setOnClickListener(new SimplePostReviewClickListener(this, 1));

        restoreGiftButton.setOnClickListener(new SimplePostReviewClickListener(this, 2));


        // Characters 3 through 9 of the notice become a clickable LinkClickSpan.
        // LinkMovementMethod is needed for the span to receive taps, and the transparent highlight
        // avoids a colored flash when it is pressed.
        String fullText = "追加でptを購入することもできます";
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new LinkClickSpan(this,3), 3, 10,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        purchaseLinkText.setText(spannableString);
        purchaseLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        purchaseLinkText.setHighlightColor(Color.TRANSPARENT);

        reviewCommentEdit.setOnTouchListener(new EditTextTouchListener(this,3));

        // Everything below runs only when the activity is being recreated.
        if(savedInstanceState == null){
            return;
        }

        int starCount = savedInstanceState.getInt(INSTANCE_STATE_STAR_COUNT, this.starCount);

        // Only when the saved choice differs from the default 3 is the gift section visibility
        // redone, shown for values above 1, and the matching row selected.
        if (starCount != this.starCount) {
            this.starCount = starCount;
            setReviewFieldVisible(this.starCount >1);
            clearStarSelection();
            switch (starCount) {
                default:
                    selectGoodStar();
                    break;
                case 2:
                    clearStarSelection();
                    this.notBadButton.setSelected(true);
                    notBadRadio.setChecked(true);
                    notBadButton.jumpDrawablesToCurrentState();
                    break;
                case 1:
                    clearStarSelection();
                    badButton.setSelected(true);
                    badRadio.setChecked(true);
                    badRadio.jumpDrawablesToCurrentState();
                    break;
            }
        }
        warningText.setVisibility(savedInstanceState.getBoolean(INSTANCE_STATE_POINT_ERROR, false) ? View.VISIBLE : View.INVISIBLE);

        // The saved bundle is handed to PostReviewUpdater in mode 0 on the main thread after 300
        // ms.
        new Handler().postDelayed(new PostReviewUpdater(this, savedInstanceState,0), 300l);

    }

    /**
     * Stops billing when a presenter exists, before the framework tears the activity down.
     */
    @Override
    public final void onDestroy() {

        if( presenter != null ){
            presenter.stopBilling();
        }

        super.onDestroy();
    }

    /**
     * Returning true marks the back key's down event as consumed, and other keys get the default
     * handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // バックキーは無視する
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The label and gift state are refreshed only when the user's balance differs from the cached
     * one.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if( currentPoint != IxrerexApp.getLoggedInUser().getPoint() ) {
            // Pt取得を優先する
            currentPoint = IxrerexApp.getLoggedInUser().getPoint();
            currentPointText.setText(String.format(getString(R.string.current_point_format_in_gift_post_review), currentPoint));
            updateGiftState();
        }
    }

    /**
     * Saves the dialog flag, the choice, whether the gift tag is "selected" and whether the
     * warning is visible, for the restore in onCreate.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("already_displayed_review_dialog", reviewDialogShown);
        outState.putInt(INSTANCE_STATE_STAR_COUNT, this.starCount);
        // ギフトの装飾有無
        outState.putBoolean(INSTANCE_STATE_SELECTED_GIFT,
                giftImageView.getTag() != null && giftImageView.getTag().toString().equals("selected"));
        // ポイント、テキスト入力エラー有無
        outState.putBoolean(INSTANCE_STATE_POINT_ERROR, warningText.getVisibility() == View.VISIBLE);
    }


    /**
     * Bundle keys shared by onSaveInstanceState and the restore in onCreate.
     */
    private final static String INSTANCE_STATE_STAR_COUNT = "INSTANCE_STATE_STAR_COUNT";
    private final static String INSTANCE_STATE_SELECTED_GIFT = "INSTANCE_STATE_SELECTED_GIFT";
    private final static String INSTANCE_STATE_POINT_ERROR = "INSTANCE_STATE_POINT_ERROR";
}
