/*
 * Lets the user rate and review a teller after a fortune-telling, mail or telephone session, then
 * may ask for a store review. onCreate parses whichever history extra is present from JSON, shows
 * the teller's avatar and shortened name, keeps the teller id in ftId, and wires the body counter,
 * post button and star row before requesting the teller's data. Star touches go through
 * selectScoreAt to setScore, which repaints the row and the score label. showReviewDialogOrFinish
 * either returns ft_id to the caller or shows the store-review prompt, and reviewDialogShown is
 * saved across recreation so the point-back dialog appears once.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiRequest2;
import app.api.ApiTask;
import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.billing.UserPrefs;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.view.CircleImageView;
import request.TellerRequest;
import app.util.ImageLoader;

public class PostReviewActivity extends SubHierarchyActivity {
    public static final int DEFAULT_SCORE = 0;
    /**
     * Current star rating; 0 means nothing is chosen yet, and setScore only repaints when it is
     * given a different value.
     */
    public int score = DEFAULT_SCORE;

    /**
     * Teller id, not history id: it is read from the parsed history, sent in TellerRequest and
     * returned as ft_id by showReviewDialogOrFinish. It stays 0 unless a branch in onCreate sets
     * it.
     */
    public long ftId = 0L;
    /**
     * True once the point-back dialog has been shown; it is written to the saved state so
     * recreation does not show the dialog again.
     */
    public boolean reviewDialogShown;

    /**
     * The first five children of scoreStars, cached by bindStarViews so selectScoreAt can hit-test
     * them.
     */
    public View firstStar;
    public View secondStar;
    public View thirdStar;
    public View fourthStar;
    public View fifthStar;
    /**
     * Label for the chosen score's name; it must be found before setScore runs, which is why each
     * branch of onCreate looks it up before bindStarViews.
     */
    public TextView scoreNameView;
    public LinearLayout scoreStars;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_review);

        Intent intent = getIntent();

        // Only one history type is handled: the first extra found wins. Each branch parses its
        // JSON into the matching model, then runs the same setup through that model's teller
        // accessors.
        if (intent.hasExtra("FortuneTellingHistoryShort")) {
            FortuneTellingHistoryShort history = (FortuneTellingHistoryShort) UnreadCounts.createGson().getGson()
                    .fromJson(FortuneTellingHistoryShort.class, intent.getStringExtra("FortuneTellingHistoryShort"));
            loadProfileImage(history.getTellerShort().getAvatarUrl());
            TextView tvTellerName = (TextView) findViewById(R.id.tvTellerName);
            tvTellerName.setText(abbreviateName(history.getTellerShort().getName()));
            scoreNameView = (TextView) findViewById(R.id.reviewScoreName);
            ftId = history.getTellerShort().getId();
            watchBodyLength();
            // The extra key goes along with the history id so the post listener knows which
            // history type the id belongs to.
            bindPostButton(history.getId(), "FortuneTellingHistoryShort");
            bindStarViews();
        } else if (intent.hasExtra("MailHistoryShort")) {
            MailHistoryShort history = (MailHistoryShort) UnreadCounts.createGson().getGson()
                    .fromJson(MailHistoryShort.class, intent.getStringExtra("MailHistoryShort"));
            loadProfileImage(history.getTeller().getAvatarUrl());
            TextView tvTellerName = (TextView) findViewById(R.id.tvTellerName);
            tvTellerName.setText(abbreviateName(history.getTeller().getName()));
            scoreNameView = (TextView) findViewById(R.id.reviewScoreName);
            ftId = history.getTeller().getId();
            watchBodyLength();
            bindPostButton(history.getId(), "MailHistoryShort");
            bindStarViews();
        } else if(getIntent().hasExtra("TelephoneHistoryShort")) {
            TelephoneHistoryShort history = (TelephoneHistoryShort) UnreadCounts.createGson().getGson()
                    .fromJson(TelephoneHistoryShort.class, intent.getStringExtra("TelephoneHistoryShort"));
            loadProfileImage(history.getTellerShort().getAvatarUrl());
            TextView tvTellerName = (TextView) findViewById(R.id.tvTellerName);
            tvTellerName.setText(abbreviateName(history.getTellerShort().getName()));
            scoreNameView = (TextView) findViewById(R.id.reviewScoreName);
            ftId = history.getTellerShort().getId();
            watchBodyLength();
            bindPostButton(history.getId(), "TelephoneHistoryShort");
            bindStarViews();
        } else {
            // With no known history extra there is nothing to review.
            finish();
        }

        // On recreation after the dialog was shown, the message extra is removed so the check
        // below skips it, and the flag is set again so the next save keeps it.
        if(savedInstanceState != null){
            if(savedInstanceState.getBoolean("already_displayed_review_dialog")) {
                getIntent().removeExtra("point_back_message");
                reviewDialogShown = true;
            }
        }

        // The server's point-back message is shown once, and its OK button goes to
        // AppReviewDialogListener with code 2.
        if(getIntent().hasExtra("point_back_message")){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getIntent().getStringExtra("point_back_message"))
                    .setPositiveButton("OK", new AppReviewDialogListener(this, 2));
            builder.create().show();
            reviewDialogShown = true;
        }

        // Fetches the teller's details by ftId, so it must run after the branch above has set that
        // id.
        ApiRequest2 request = new TellerRequest(ftId);
        CompletionCallback callback = new MultiCallbackHandler(this, 25);
        ApiTask task = new ApiTask(request, callback, this, false);
        task.execute();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("already_displayed_review_dialog", reviewDialogShown);
    }

    // 表示幅が30を超えたら切り詰めて末尾に"..."を付ける
    public final String abbreviateName(String name) {
        // The widths from ImageLoader.measureWidth are summed one character at a time. At the
        // first index i where the sum passes 30, the result keeps characters 0 to i-2, dropping
        // both the overflowing character and the one before it. Example: if each character
        // measures 4, the sum reaches 32 at i = 7, so the first six characters plus "..." are
        // returned. A name whose sum never passes 30 comes back unchanged.
        int nameWidth = 0;
        for(int i = 0; i < name.length(); i++){
            nameWidth += ImageLoader.measureWidth(String.valueOf(name.charAt(i)));
            if(nameWidth > 30){
                return name.substring(0, i - 1) + "...";
            }
        }

        return name;
    }

    /**
     * Stars at an index below i turn yellow and the rest turn grey, then the label takes entry i -
     * 1 of post_review_score_names. Example: setScore(3) on five stars colors indices 0 to 2
     * yellow, colors 3 and 4 grey, and shows entry 2. i must be at least 1 for that lookup;
     * selectScoreAt only passes 1 to 5. Tapping the star that is already selected does nothing.
     */
    public final void setScore(int i) {
        if (i != score) {
            score = i;
            LinearLayout scores = (LinearLayout) findViewById(R.id.reviewScoreStars);
            for (int j = 0, l = scores.getChildCount(); j < l; j++) {
                if (i > j) {
                    ((ImageView) scores.getChildAt(j)).setImageResource(R.drawable.ic_star_yellow_36dp);
                } else {
                    ((ImageView) scores.getChildAt(j)).setImageResource(R.drawable.ic_star_grey_36dp);
                }
            }
            scoreNameView.setText(getResources().getStringArray(R.array.post_review_score_names)[i - 1]);
        }
    }

    // タッチされたX座標にある星の数を評価として設定する
    public static void selectScoreAt(PostReviewActivity activity, float x) {
        // getLeft and getRight are relative to the stars' parent, so x must be in scoreStars
        // coordinates. Each range is half-open, so a point on a shared edge goes to the right-hand
        // star. A touch in a gap, or outside every star, leaves the score unchanged.
        if (x >= activity.firstStar.getLeft() && x < activity.firstStar.getRight()) {
            activity.setScore(1);
        } else if (x >= activity.secondStar.getLeft() && x < activity.secondStar.getRight()) {
            activity.setScore(2);
        } else if (x >= activity.thirdStar.getLeft() && x < activity.thirdStar.getRight()) {
            activity.setScore(3);
        } else if (x >= activity.fourthStar.getLeft() && x < activity.fourthStar.getRight()) {
            activity.setScore(4);
        } else if (x >= activity.fifthStar.getLeft() && x < activity.fifthStar.getRight()) {
            activity.setScore(5);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button closes the screen without posting.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1000, the installed versionName is recorded as reviewed, or an empty string
        // if the package lookup fails.
        if (requestCode == 1000) {
            UserPrefs settingRepository = IxrerexApp.instance.appModule;

            String version;
            PackageManager pm = getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                version = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                version = "";
            }

            settingRepository.markReviewed(version);
        }
        // The screen finishes for every request and result code.
        finish();
    }

    @Override
    public final void onResume(){
        super.onResume();
    }

    /**
     * Users already marked in the is_reviewed preference, or builds flagged by IxrerexApp's build
     * check, get RESULT_OK with ft_id and the screen closes. Everyone else sees the store-review
     * prompt, whose three buttons map to AppReviewDialogListener codes 3, 0 and 1.
     */
    public static void showReviewDialogOrFinish(PostReviewActivity activity) {
        UserPrefs settingRepository = IxrerexApp.instance.appModule;
        // The preference is read directly from the SharedPreferences held in UserPrefs.source,
        // which this cast requires.
        boolean reviewed = ((SharedPreferences) settingRepository.source).getBoolean("is_reviewed", false);

        if (reviewed || IxrerexApp.isRakutenBuild()) {
            Intent intent = new Intent();
            intent.putExtra("ft_id", activity.ftId);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("この度はありがとうございました。" + "\n" + "また何かあればご相談ください！" + "\n"
                    + "今回の鑑定にご満足いただけましたら" + "\n" + "ぜひアプリのレビューでも" + "\n" + "[" + "★" + "★" + "★"
                    + "★" + "★" + "]" + "を" + "いただけるとありがたいです。");

            builder.setPositiveButton("わかりました", new AppReviewDialogListener(activity, 3));
            builder.setNeutralButton("今回は遠慮します", new AppReviewDialogListener(activity, 0));
            builder.setNegativeButton("嫌です", new AppReviewDialogListener(activity, 1));

            Dialog dialog = builder.create();
            // アクティビティが既に終了しようとしている場合は表示しない
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Links the review body to tvCount through an InputTextWatcher added to the body's change
     * listeners.
     */
    public final void watchBodyLength() {
        EditText etBody = (EditText) findViewById(R.id.reviewBodyEditText);
        TextView tvCount = (TextView) findViewById(R.id.tvCount);
        InputTextWatcher watcher =
                new InputTextWatcher(this, tvCount, etBody);
        etBody.addTextChangedListener(watcher);
    }

    /**
     * fthId is the history id, not the teller id; both it and the history type key are handed to
     * the click listener.
     */
    public final void bindPostButton(long fthId, String historyObjectString) {
        Button reviewPostButton = (Button) findViewById(R.id.reviewPostButton);
        reviewPostButton.setOnClickListener(new ReviewPostClickListener(this, historyObjectString, fthId, 0));
    }

    /**
     * reviewScoreStars must hold at least five children in left-to-right star order, since a
     * child's index becomes the score it stands for.
     */
    public final void bindStarViews() {
        scoreStars = (LinearLayout) findViewById(R.id.reviewScoreStars);
        scoreStars.setOnTouchListener(new ActivityTouchListener(this, 1));

        firstStar = scoreStars.getChildAt(0);
        secondStar = scoreStars.getChildAt(1);
        thirdStar = scoreStars.getChildAt(2);
        fourthStar = scoreStars.getChildAt(3);
        fifthStar = scoreStars.getChildAt(4);
    }

    public final void loadProfileImage(String uri) {
        CircleImageView ivProfileImage = (CircleImageView) findViewById(
                R.id.ivProfileImage);
        ImageLoader.display(this, uri, ivProfileImage, false);
        // The background is made transparent after the image load has been started.
        ivProfileImage.setBackgroundResource(android.R.color.transparent);
    }
}
