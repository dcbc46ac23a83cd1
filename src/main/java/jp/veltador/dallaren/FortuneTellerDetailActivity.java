/*
 * Shows one fortune teller's detail screen and the actions a user can take on it. onCreate binds
 * the header, tab and consultation-button views and reads the entry context from Intent extras:
 * the teller id or a short JSON record, a recommend id, a pending chat or phone request, and the
 * source page. Saved instance state is applied afterwards and can replace those values, and
 * loadFortuneTeller then fetches the full record through ApiTask and FortuneTellerDetailCallback.
 * Listener classes built from this activity and a numeric mode carry out the toolbar, dialog and
 * recommend-bar actions. Activity and permission results go to resultHandler when it is set, and
 * the lifecycle methods stop voice playback and release the player and bonus timer.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;

import app.api.ApiTask;
import app.api.TellerActions;
import app.api.UnreadCounts;
import app.billing.UserPrefs;
import app.dialog.BonusDialog;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.HomeType;
import jp.veltador.dallaren.fragment.MarkerInterface;
import jp.veltador.dallaren.view.TellerDetailBottomButtonLayout;
import request.TellerRequest;
import app.net.stream.AbstractStream;
import app.support.AppHelpers;
import timer.CountDownTimerView;
import app.util.ImageLoader;

public class FortuneTellerDetailActivity extends SubHierarchyActivity implements MarkerInterface {
    public static final int defaultFlags;

    /**
     * Static, so it holds the id from whichever instance's onCreate ran last; loadFortuneTeller
     * reads it to build the request.
     */
    public static long fortuneTellerId;

    static {
        defaultFlags = 0;
    }

    public ViewPager tellerViewPager;
    public TabLayout tellerTabs;
    public EnumTabPagerAdapter pagerAdapter;

    public ImageView headerImage;
    public Button favoriteButton;
    public ImageView favoriteOnIcon;
    public ImageView favoriteOffIcon;
    public View headerBar;
    public Button playButton;
    public Button pauseButton;
    /**
     * Null means there is nothing to stop or release, and both stopVoicePlayback and onDestroy
     * check for that first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Read by stopVoicePlayback: when true, leaving the screen sets resumeAudioPending so the
     * paused state can be shown again on return.
     */
    public boolean isPausedByUser = false;
    public boolean resumeAudioPending = false;
    public boolean isMediaPrepared = false;
    public long mediaPosition = 0L;
    public LinearLayout tellingButtonLayout;
    public ImageView tellingStyle1Icon;
    public ImageView tellingStyle2Icon;
    public TextView totalScoreText;
    public TextView totalReviewText;
    public ImageView historyIcon;
    public Button tellingHistoryButton;
    public LinearLayout emphasizePointLayout;
    public LinearLayout tellingMethodLayout;
    public LinearLayout tellingStyle1Layout;
    public LinearLayout tellingStyle2Layout;
    public TextView tellingMethodText;
    public TextView tellingStyle1Text;
    public TextView tellingStyle2Text;
    public RelativeLayout chatButtonLayout;
    public RelativeLayout phoneButtonLayout;
    public RelativeLayout mailButtonLayout;
    public ImageView chatIcon;
    public TextView chatIconText;
    public ImageView phoneIcon;
    public TextView phoneIconText;
    public ImageView mailIcon;
    public TextView mailIconText;
    public Button chatButton;
    public View chatStrikeLine;
    public Button phoneButton;
    public View phoneStrikeLine;
    public Button mailButton;
    public View mailStrikeLine;
    public RelativeLayout chatBalloon;
    public RelativeLayout phoneBalloon;
    public RelativeLayout mailBalloon;
    public TextView chatPriceText;
    public TextView phonePriceText;
    public TextView mailPriceText;
    public LinearLayout uralaRequestButton;
    public Button uralaCancelButton;
    public TextView uralaRequestLabel;
    // 新着バッジ
    public RelativeLayout newBadgeLayout;
    public FloatingActionButton floatingActionButton;
    public ImageView imageView;
    public RelativeLayout relativeLayout;

    /** Set from the detail response: first chat for this user, and seconds left of the first-day bonus. */
    public boolean isLoaded = false;
    public long lastSeenTime = 0L;
    public boolean isFavorite = false;
    public boolean hasHistory = false;
    // 詳細画面のボトムボタン種別ID
    public long bottomButtonType = 1L;
    /**
     * Non-zero means a chat request is pending; it comes from an int Intent extra or a saved long
     * and is written back in onSaveInstanceState.
     */
    public long fortuneTellingRequestId = 0L;
    public long telephoneRequestId = 0L;
    /**
     * Filled from "seconds_remaining" by both request branches in onCreate; the phone branch runs
     * second, so its value wins when both extras are present.
     */
    public int secondsRemaining = 0;
    /**
     * Empty means no phone request; a saved phone request is only restored when this token is
     * non-empty.
     */
    public String twilioToken = "";

    /**
     * Once true, loadFortuneTeller returns immediately, so repeated calls cannot start a second
     * request while this flag stays set.
     */
    public boolean isLoading = false;
    /**
     * Set true by any of the four pending-request branches in onCreate (chat or phone, from the
     * Intent or from saved state).
     */
    public boolean hasActiveRequest = false;

    /**
     * Starts as NORMAL, may be replaced by the Intent extra, and is forced to RECOMMEND whenever a
     * recommend id is present.
     */
    public BannerType flexibleType = BannerType.NORMAL;
    /**
     * -1 is the "no recommend" marker that hasUralaRecommend tests; every recommend-mode branch in
     * back, home and onResume depends on it.
     */
    public long uralaRecommendId = -1L;
    public String uralaFromPage = "";
    // 占いチャットからの対応誘導フラグ
    public boolean fromChatRecommend = false;
    public boolean isMailEntry = false;
    public boolean fromSearchResult = false;

    public FortuneTeller fortuneTeller;
    /**
     * Receives forwarded activity and permission results; onDestroy sets its
     * tellerDetailActivityDestroyed flag.
     */
    public TellerActions resultHandler;
    public Bundle savedState;
    // 初回ボーナス関連
    public LinearLayout firstBonusLayout;
    public CountDownTimerView bonusTimer;
    public BonusDialog bonusBannerDialog;

    @Override
    public String getScreenName() {
        return "TellerDetail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fortune_teller_detail);
        // 0 is RESULT_CANCELED, so the caller sees a cancel unless a later step sets another
        // result.
        this.setResult(0);

        final SharedPreferences pref = (SharedPreferences) IxrerexApp.instance.appModule.source;
        // The layout variant of the bottom button comes from shared preferences and falls back to
        // type 1 when the key was never stored.
        bottomButtonType = pref.getLong("TELLER_DETAIL_BOTTOM_BUTTON_TYPE", 1L);
        final TellerDetailBottomButtonLayout tellerDetailBottomButton =
                this.findViewById(R.id.tellerDetailBottomButton);
        tellerDetailBottomButton.setView(bottomButtonType);

        /* header */
        headerImage = this.findViewById(R.id.ivHeader);
        favoriteButton = this.findViewById(R.id.btnFavorite);
        favoriteOnIcon = this.findViewById(R.id.ivFavoriteOn);
        favoriteOffIcon = this.findViewById(R.id.ivFavoriteOff);

        headerBar = this.findViewById(R.id.viewHeaderBar);
        totalScoreText = headerBar.findViewById(R.id.tvTotalScore);
        totalReviewText = headerBar.findViewById(R.id.tvTotalReview);
        historyIcon = headerBar.findViewById(R.id.ivHistoryIcon);
        tellingHistoryButton = headerBar.findViewById(R.id.btnTellingHistory);
        emphasizePointLayout = headerBar.findViewById(R.id.tellerEmphasizePoint);
        tellingMethodLayout = headerBar.findViewById(R.id.llTellingMethod);
        tellingStyle1Layout = headerBar.findViewById(R.id.llTellingStyle1);
        tellingStyle2Layout = headerBar.findViewById(R.id.llTellingStyle2);
        tellingMethodText = headerBar.findViewById(R.id.tvTellingMethod);
        tellingStyle1Text = headerBar.findViewById(R.id.tvTellingStyle1);
        tellingStyle2Text = headerBar.findViewById(R.id.tvTellingStyle2);
        tellingStyle1Icon = headerBar.findViewById(R.id.ivTellingStyle1);
        tellingStyle2Icon = headerBar.findViewById(R.id.ivTellingStyle2);

        tellingButtonLayout = this.findViewById(R.id.llTellingButton);
        chatButtonLayout = this.findViewById(R.id.rlChatButton);
        phoneButtonLayout = this.findViewById(R.id.rlPhoneButton);
        mailButtonLayout = this.findViewById(R.id.RlMailButton);
        final ImageView chatButtonImage = this.findViewById(R.id.ivChatButtonIcon);
        final ImageView phoneButtonImage = this.findViewById(R.id.ivPhoneButtonIcon);
        final ImageView mailButtonImage = this.findViewById(R.id.ivMailButtonIcon);

        chatButton = this.findViewById(R.id.btnChat);
        phoneButton = this.findViewById(R.id.btnPhone);
        mailButton = this.findViewById(R.id.btnMail);
        chatIcon = this.findViewById(R.id.chatIconIv);
        chatIconText = this.findViewById(R.id.chatIconTextTv);
        phoneIcon = this.findViewById(R.id.phoneIconIv);
        phoneIconText = this.findViewById(R.id.phoneIconTextTv);
        mailIcon = this.findViewById(R.id.mailIconIv);
        mailIconText = this.findViewById(R.id.mailIconTextTv);
        chatStrikeLine = this.findViewById(R.id.chatStrikeLine);
        phoneStrikeLine = this.findViewById(R.id.phoneStrikeLine);
        mailStrikeLine = this.findViewById(R.id.mailStrikeLine);

        chatBalloon = this.findViewById(R.id.chatBalloon);
        phoneBalloon = this.findViewById(R.id.phoneBalloon);
        mailBalloon = this.findViewById(R.id.mailBalloon);
        chatPriceText = this.findViewById(R.id.newChatPrice);
        phonePriceText = this.findViewById(R.id.newPhonePrice);
        mailPriceText = this.findViewById(R.id.newMailPrice);

        uralaRequestButton = this.findViewById(R.id.uralaRecommendRequestBtn);
        uralaCancelButton = this.findViewById(R.id.uralaRecommendCancelBtn);
        uralaRequestLabel = this.findViewById(R.id.uralaRecommendRequestLabel);
        // 新着バッジ
        newBadgeLayout = this.findViewById(R.id.newBadge);

        // Set flexible type
        final Serializable flexibleExtra = this.getIntent().getSerializableExtra("EXTRA_ACTIVITY_FLEXIBLE_TYPE");
        // Reset to NORMAL before the extra is read, so a missing or null extra leaves the default
        // in place.
        flexibleType = BannerType.NORMAL;
        if (flexibleExtra != null) {
            flexibleType = (BannerType) flexibleExtra;
        }
        if (this.getIntent().hasExtra("UralaRecommendId")) {
            // An extra that is present but equal to -1 still counts as no recommend, because
            // hasUralaRecommend compares against -1.
            uralaRecommendId = this.getIntent().getLongExtra("UralaRecommendId", -1);
            if (hasUralaRecommend()) {
                flexibleType = BannerType.RECOMMEND;
            }
        }
        if (this.getIntent().hasExtra("FortuneTellersChatRecommend")) {
            fromChatRecommend = this.getIntent().getBooleanExtra("FortuneTellersChatRecommend", false);
        }
        if (this.getIntent().hasExtra("UralaRecommendFromPage")) {
            uralaFromPage = this.getIntent().getStringExtra("UralaRecommendFromPage");
        }

        if (this.getIntent().hasExtra("EXTRA_FROM_SEARCH_RESULT")) {
            fromSearchResult = this.getIntent().getBooleanExtra("EXTRA_FROM_SEARCH_RESULT", false);
        }

        // Only TellersForMail changes anything here; it sets isMailEntry, which onResume consumes
        // once.
        final HomeType eventFlag = (HomeType)
                this.getIntent().getSerializableExtra("HomeType");
        if (eventFlag != null) {
            switch (eventFlag) {
                case TellersForMail:
                    isMailEntry = true;
                    break;
                default:
                    break;
            }
        }

        // The short JSON record is preferred over a bare id, and its avatar is loaded at once so
        // the header has an image before the full record arrives.
        if (getIntent().hasExtra("FortuneTellerShort")) {
            final FortuneTellerShort fortuneTellerShort = (FortuneTellerShort) UnreadCounts.createGson().getGson().b(
                    FortuneTellerShort.class,
                    this.getIntent().getStringExtra("FortuneTellerShort")
            );
            ImageLoader.loadImage(this, fortuneTellerShort.getMainAvatarFileUrl(), headerImage);
            fortuneTellerId = fortuneTellerShort.getId();
        } else if (this.getIntent().hasExtra("FortuneTellerId")) {
            fortuneTellerId = this.getIntent().getExtras().getInt("FortuneTellerId");
        }
        if (this.getIntent().hasExtra("FortuneTellingRequestId")) {
            fortuneTellingRequestId = this.getIntent().getIntExtra("FortuneTellingRequestId", 0);
            secondsRemaining = this.getIntent().getIntExtra("seconds_remaining", 0);
            hasActiveRequest = true;
        }
        // A phone request needs both the request id and the capability token; with only one of
        // them present the branch is skipped.
        if (
                this.getIntent().hasExtra("telephoneRequestId")
                        && this.getIntent().hasExtra("twilioCapabilityToken")
        ) {
            telephoneRequestId = this.getIntent().getIntExtra("telephoneRequestId", 0);
            secondsRemaining = this.getIntent().getIntExtra("seconds_remaining", 0);
            twilioToken = this.getIntent().getStringExtra("twilioCapabilityToken");
            hasActiveRequest = true;
        }

        this.savedState = savedInstanceState;
        // Runs after the Intent extras, so restored values replace them; a zero request id or an
        // empty token leaves the Intent values in place.
        if (savedInstanceState != null) {
            final String fortuneTellerString = savedInstanceState.getString("FortuneTeller");
            if (fortuneTellerString != null) {
                this.fortuneTeller = (FortuneTeller) UnreadCounts.createGson().getGson()
                        .b(FortuneTeller.class, fortuneTellerString);
            }
            // Read as a long because onSaveInstanceState stores it with putLong, unlike the int
            // Intent extra.
            if (savedInstanceState.getLong("FortuneTellingRequestId", 0) != 0) {
                this.fortuneTellingRequestId = savedInstanceState.getLong("FortuneTellingRequestId", 0);
                hasActiveRequest = true;
            }
            if (savedInstanceState.getLong("TelephoneRequestId", 0) != 0
                    && !"".equals(savedInstanceState.getString("TwilioCapabilityToken", ""))) {
                this.telephoneRequestId = savedInstanceState.getLong("TelephoneRequestId", 0);
                this.twilioToken = savedInstanceState.getString("TwilioCapabilityToken", "");
                hasActiveRequest = true;
            }
            if (savedInstanceState.getBoolean("IsMyFavorite", false)) {
                this.isFavorite = true;
            }
            if (savedInstanceState.getBoolean("HasMyHistory", false)) {
                this.hasHistory = true;
            }
        }

        this.pagerAdapter = new EnumTabPagerAdapter(
                this,
                this.getSupportFragmentManager(),
                0
        );

        this.tellerViewPager = this.findViewById(R.id.tellerDetailViewPager);
        this.tellerViewPager.setVisibility(View.VISIBLE);
        this.tellerViewPager.setAdapter(this.pagerAdapter);
        // Keeps two pages on each side of the current tab alive, so switching tabs does not
        // rebuild their fragments.
        this.tellerViewPager.setOffscreenPageLimit(2);

        this.tellerTabs = this.findViewById(R.id.tellerDetailTabs);
        this.tellerTabs.setVisibility(View.VISIBLE);
        this.tellerTabs.setupWithViewPager(this.tellerViewPager);
        // Opens on the tab the caller passed in "pager_position", or on the profile tab when that
        // extra is absent.
        final int tabIndex =
                this.getIntent().getIntExtra(
                        "pager_position",
                        ProfileTab.tabTellerProfile.getPosition()
                );
        this.tellerViewPager.setCurrentItem(tabIndex);

        final View uralaRecommendLayout = this.findViewById(R.id.llUralaRecommend);
        // initial layout settings
        if (hasUralaRecommend()) {
            tellingButtonLayout.setVisibility(View.GONE);
            w();
        } else {
            uralaRecommendLayout.setVisibility(View.GONE);
        }

        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material_with_padding_left);
        // FortuneTellerDetailClickListener2 is shared by every toolbar control, and its second
        // argument chooses which action a given instance performs.
        toolbar.setNavigationOnClickListener(new FortuneTellerDetailClickListener2(this, 0));

        // toolbar
        final View customView = this.getLayoutInflater().inflate(R.layout.actionbar_custom_view_point_balance_and_purchase, null);
        if (customView instanceof RelativeLayout) {
            final ImageView logo = new ImageView(this);
            logo.setImageResource(2131231348);
            logo.setOnClickListener(new FortuneTellerDetailClickListener2(this, 1));
            final RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, so the logo is pinned to the left edge and centred
            // vertically.
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            rlParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            ((RelativeLayout) customView).addView(logo, rlParams);
        }
        final Toolbar.LayoutParams cap = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Converts a 16 dp left margin into pixels; for example, at a display density of 2.0 this
        // gives 32 px.
        cap.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, 0, 0);
        cap.gravity = Gravity.CENTER_VERTICAL;
        final Button pointAdButton = customView.findViewById(R.id.btnPurchasePoint);
        if (pointAdButton != null) {
            pointAdButton.setOnClickListener(new FortuneTellerDetailClickListener2(this, 2));
        }
        toolbar.addView(customView, cap);

        final TextView pointSumTextView = toolbar.findViewById(R.id.tvPointTextView);
        if (pointSumTextView != null) {
            // Shows the logged-in user's points with a "pt" suffix; for example, 1200 points
            // appear as "1200pt".
            pointSumTextView.setText(IxrerexApp.getLoggedInUser().getPoint() + "pt");
        }
        pointSumTextView.setOnClickListener(new FortuneTellerDetailClickListener2(this, 3));

        // Runs after the custom view has been added, so the toolbar is registered with its final
        // contents.
        this.setupToolbar((Toolbar) this.findViewById(R.id.toolbar));

        // Called last, so every view field is bound before the detail callback can use it.
        loadFortuneTeller();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialised with the same Gson instance that onCreate uses to read it back, so the
        // restored teller matches the saved one.
        outState.putString("FortuneTeller", UnreadCounts.createGson().getGson().h(this.fortuneTeller));
        outState.putLong("FortuneTellingRequestId", this.fortuneTellingRequestId);
        outState.putLong("TelephoneRequestId", this.telephoneRequestId);
        outState.putString("TwilioCapabilityToken", this.twilioToken);
        outState.putBoolean("IsMyFavorite", this.isFavorite);
        outState.putBoolean("HasMyHistory", this.hasHistory);
    }

    /**
     * Relies on fortuneTellerId already being set by onCreate; the callback receives this activity
     * so it can fill in the screen.
     */
    public void loadFortuneTeller() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        final TellerRequest req;
        // Entries from search results use the two-argument constructor with 0; all other entries
        // send the id alone.
        if (!fromSearchResult) {
            req = new TellerRequest(fortuneTellerId);
        } else {
            req = new TellerRequest(fortuneTellerId, 0);
        }
        new ApiTask(req, new FortuneTellerDetailCallback(this, 0), this, false).
                execute();
    }

    /**
     * 初回ボーナスのバナーを一度だけ表示する
     *
     * @param terminationTime 終了日時 minus 現在日時の秒
     */
    public final void showFirstBonusBanner(final long terminationTime) {
        // The banner appears only when bonus time remains, the bonus was received and the
        // SHOW_FIRST_BONUS_BANNER key (default true) still allows it. For example, a
        // terminationTime of 0 returns at once without touching the dialog.
        boolean willShow = false;
        UserPrefs userPrefs = IxrerexApp.instance.appModule;
        if (terminationTime > 0
                && userPrefs.isBonusPoint500Received()) {
            final SharedPreferences source = (SharedPreferences) userPrefs.source;
            willShow = source.getBoolean("SHOW_FIRST_BONUS_BANNER", true);
        }
        if (!willShow) {
            return;
        }

        // The dialog is created lazily and kept, so later calls reuse the same instance.
        if (bonusBannerDialog == null) {
            bonusBannerDialog = new BonusDialog(
                    this,
                    new FortuneTellerDetailClickListener2(this, 4)
            );
        }
        // Showing a dialog on a finishing or destroyed activity fails, so the dialog is only shown
        // while the activity is alive.
        if (!isFinishing() && !isDestroyed()) {
            bonusBannerDialog.show();
            // Only reached after show(), so the key is passed with false only when the banner was
            // actually displayed.
            androidx.media3.common.f_2.o(
                    (SharedPreferences) IxrerexApp.instance.appModule.source,
                    "SHOW_FIRST_BONUS_BANNER",
                    false
            );
        }
    }

    /**
     * 初回ボーナスのタイマーを表示する
     *
     * @param terminationTime 終了日時 minus 現在日時の秒
     */
    public final void showFirstBonusTimer(final long terminationTime) {
        boolean willShow = false;

        UserPrefs userPrefs = IxrerexApp.instance.appModule;

        // Same conditions as the banner except the preference flag, so the timer can be shown on
        // every visit while time remains.
        if (terminationTime > 0 && userPrefs.isBonusPoint500Received()) {
            willShow = true;
        }
        if (!willShow) {
            return;
        }

        firstBonusLayout = findViewById(R.id.llFirstBonus);
        firstBonusLayout.setVisibility(View.VISIBLE);
        firstBonusLayout.setOnClickListener(new PaidFeatureClickListener(this, terminationTime));

        final TextView timeText = firstBonusLayout.findViewById(R.id.tvTime);
        // Cancels any previous countdown first, so repeated calls never leave two timers writing
        // to the same text view.
        if (bonusTimer != null) {
            bonusTimer.cancel();
            bonusTimer = null;
        }
        if (terminationTime > 0) {
            // Converts seconds to milliseconds; for example, 3600 seconds left becomes a 3,600,000
            // ms countdown.
            bonusTimer = new CountDownTimerView(this, timeText, 1, terminationTime * 1000);
            bonusTimer.start();
        }
    }

    public final boolean hasUralaRecommend() {
        // Set only when the Intent carried "UralaRecommendId" with a value other than -1.
        return (uralaRecommendId != -1);
    }

    public final void showFavoriteOffIcon() {
        this.favoriteOnIcon.setVisibility(View.GONE);
        this.favoriteOffIcon.setVisibility(View.VISIBLE);
    }

    public final void showFavoriteOnIcon() {
        this.favoriteOffIcon.setVisibility(View.GONE);
        this.favoriteOnIcon.setVisibility(View.VISIBLE);
    }


    /**
     * The wording depends on HAS_RECOMMEND_TODAY, and each variant gives FortuneTellerDetailClickListener a
     * different mode (0 or 1).
     */
    public final void showRecommendCancelDialog() {
        String message;
        final SharedPreferences preferences = (SharedPreferences) IxrerexApp.instance.appModule.source;
        // With HAS_RECOMMEND_TODAY set, the dialog warns that the 200 points are not refunded;
        // otherwise it warns that using the feature again today costs 200 points.
        if (preferences.getBoolean("HAS_RECOMMEND_TODAY", false)) {
            new AlertDialog.Builder(this)
                    .setTitle("本当にやめてもよろしいですか？")
                    .setMessage("200ptは戻りません。")
                    .setPositiveButton("はい", new FortuneTellerDetailClickListener(this, 0))
                    .setNegativeButton("いいえ", null)
                    .show();
            return;
        }
        else {
            message = "本当にやめてもよろしいですか？\n" +
                    "本日再度利用する場合は200pt必要になります。";
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton("はい", new FortuneTellerDetailClickListener(this, 1))
                    .setNegativeButton("いいえ", null)
                    .show();
        }
    }

    /**
     * ブロックダイアログ表示
     *
     * @param isBlock true(この鑑定師をブロックしました), false(この鑑定師をブロックしています)
     */
    public final void showBlockDialog(boolean isBlock) {
        String message;
        if (isBlock) {
            message = "この鑑定師をブロックしました\nメニューの設定から解除できます";
        } else {
            message = "この鑑定師をブロックしています\nメニューの設定から解除できます";
        }
        // The confirm listener receives isBlock, so it can tell a new block from an already
        // blocked teller.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(getString(R.string.OK), new ConfirmDialogClickListener(this, isBlock, 1))
                .create();
        // Both flags are off, so the dialog can only be closed with OK, which always runs the
        // confirm listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Recommend mode: cancelling asks first (FortuneTellerDetailClickListener action 0), and the
     * request button starts the consultation the chat button offers.
     */
    public final void w() {
        uralaCancelButton.setOnClickListener(new FortuneTellerDetailClickListener(this, 0));
        // Reuses whatever click listener chatButton has, so the two buttons always start the same
        // flow.
        uralaRequestButton.setOnClickListener(view -> chatButton.performClick());
    }

    public final void showPlayButton() {
        // Returns quietly when the play/pause buttons were never bound, so callers need not check
        // for them.
        if (playButton == null || pauseButton == null) {
            return;
        }
        this.playButton.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.GONE);
    }

    public final void stopVoicePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        // After stop() a MediaPlayer must be prepared again before it can start, so this is a full
        // stop and not a pause.
        if (mediaPlayer.isPlaying()) {
            showPlayButton();
            mediaPlayer.stop();
        }
        // 一時停止中に他画面に離脱した時にUIを更新する UI情報は記録しておく
        boolean isResume = isPausedByUser;
        if (isResume) {
            showPlayButton();
            resumeAudioPending = true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only forwarded when a handler exists; otherwise results are handled by the superclass
        // alone.
        if (resultHandler != null) {
            resultHandler.handleActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public final void onBackPressed() {
        // In recommend mode, back does not leave the screen: it logs the tap as coming from
        // "android_back_button" and asks for confirmation. From a chat recommendation it finishes
        // directly, skipping any superclass back handling.
        if (this.hasUralaRecommend()) {
            final Bundle urala = new Bundle();
            urala.putString("via", "android_back_button");
            AppHelpers.logAnalyticsEventWithParams(this, "tap_cancel_urala_recommend_btn", urala);
            this.showRecommendCancelDialog();
        } else if (fromChatRecommend) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released and nulled, so stopVoicePlayback's null check stays valid after destruction.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (resultHandler != null) {
            // Marks the handler so it knows the activity it holds is gone.
            resultHandler.tellerDetailActivityDestroyed = true;
        }
        if (bonusTimer != null) {
            bonusTimer.cancel();
            bonusTimer = null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate menu resource file.
        this.getMenuInflater().inflate(R.menu.menu_report, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The home arrow is treated like a recommend cancel only in recommend mode; otherwise it
        // falls through to the superclass.
        if (hasUralaRecommend() && item.getItemId() == android.R.id.home) {
            final Bundle urala = new Bundle();
            urala.putString("via", "bar_button");
            AppHelpers.logAnalyticsEventWithParams(this, "tap_cancel_urala_recommend_btn", urala);
            this.showRecommendCancelDialog();
        } else if (item.getItemId() == R.id.action_report) {
            // Report Activity へ遷移
            if (fortuneTeller == null) {
                return true;
            }
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("EXTRA_REPORT_TELLER_ID", this.fortuneTeller.getId());
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_block) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("この鑑定師をブロックしますか？");
            // Mode 2 of the shared listener carries out the block once the user confirms.
            builder.setPositiveButton(R.string.confirm_block_with_yes, new FortuneTellerDetailClickListener(this, 2));
            builder.setNegativeButton(R.string.confirm_block_with_no, null);
            if (!isFinishing() && !isDestroyed()) {
                builder.show();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Every branch handled above consumes the item.
        return true;
    }

    @Override
    public final void onPause() {
        // Playback is stopped before the superclass pause so the screen does not keep playing in
        // the background.
        stopVoicePlayback();
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // Permission results go only to the handler; nothing is done here when it is unset.
        if (resultHandler != null) {
            resultHandler.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        /* analytics logging */
        if (!hasUralaRecommend()) {
            AbstractStream.trackEvent("占い師詳細");
        }
        if (isMailEntry) {
            AbstractStream.trackAnalyticsEvent("メール(【画面】占い師詳細)");
            // Cleared after logging, so the mail event is sent once per entry and not on every
            // resume.
            isMailEntry = false;
        }
    }
}
