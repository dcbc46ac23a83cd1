package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.billing.DialogClickListener2;
import jp.veltador.dallaren.couchdb.model.UnreadCount;
import jp.veltador.dallaren.extendables.SideBarActivity;
import jp.veltador.dallaren.fragment.HomeType;
import jp.veltador.dallaren.fragment.TopPagerFragment;
import jp.veltador.dallaren.update.AppUpdateChecker;

/**
 * The main screen: a bottom bar of five tabs (home, search, history, message, menu) whose
 * fragment fills the frame. The "extra_fragment_position" extra picks the tab (a MainTab
 * position) and "pager_position" the home page (a HomeType position). The message tab shows the
 * unread count.
 */
public class TopPagerActivity extends SideBarActivity {
    static final int[] TAB_ITEMS = {R.id.icon_home, R.id.icon_search, R.id.icon_kanteilog, R.id.icon_message, R.id.icon_menu};
    static final String[] TAB_TITLES = {"ホーム", "さがす", "履歴", "メッセージ", "メニュー"};

    public BottomNavigationView bottomNavigation;
    public Fragment currentFragment;
    /** The page shown by the home tab's pager. */
    public int currentPosition = HomeType.TellersForChat.getPosition();
    public int currentTabIndex;
    public boolean dailyDialogShown;
    public boolean loginBonusRequested;
    public View tabBar;
    public View filterBar;
    public View overlayView;
    public View progressView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_pager);
        initViews();
        tabBar = findViewById(R.id.tab_bar);
        filterBar = findViewById(R.id.filter_bar);
        overlayView = findViewById(R.id.overlay);
        progressView = findViewById(R.id.progress);
        overlayView.setOnClickListener(new TopPagerClickListener(this, handler, 0));
        bottomNavigation = findViewById(R.id.bottom_navigation);
        Menu menu = bottomNavigation.getMenu();
        for (int i = 0; i < TAB_ITEMS.length; i++) {
            menu.add(Menu.NONE, TAB_ITEMS[i], i, TAB_TITLES[i]);
        }
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        bottomNavigation.setOnNavigationItemReselectedListener(new TopNavReselectListener(this));
        if (savedInstanceState == null) {
            openFromIntent(getIntent());
            if (currentFragment instanceof TopPagerFragment) {
                // The home made as the activity is created asks for the day's login bonus.
                Bundle arguments = new Bundle();
                arguments.putBoolean("ARG_ON_ACTIVITY_CREATE", true);
                currentFragment.setArguments(arguments);
            }
            new AppUpdateChecker(this).checkForUpdate();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openFromIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBadges();
    }

    void openFromIntent(Intent intent) {
        currentPosition = intent.getIntExtra("pager_position", currentPosition);
        int position = intent.getIntExtra("extra_fragment_position", MainTab.HOME.getPosition());
        currentTabIndex = position >= 0 && position < TAB_ITEMS.length ? position : MainTab.HOME.getPosition();
        if (bottomNavigation.getSelectedItemId() == TAB_ITEMS[currentTabIndex]) {
            reloadTabs();
        } else {
            bottomNavigation.setSelectedItemId(TAB_ITEMS[currentTabIndex]);
        }
        openReview(intent);
    }

    /**
     * Opens the review that the end of a chat or a call asks for, else its point back message, as
     * the history tabs' HistoryPageController does; each extra is taken once.
     */
    void openReview(Intent intent) {
        Intent review = null;
        if (intent.hasExtra("review_for_fortune_telling_history_short")) {
            review = new Intent(this, PostReviewActivity.class).putExtra("FortuneTellingHistoryShort", intent.getStringExtra("review_for_fortune_telling_history_short"));
        } else if (intent.hasExtra("simple_review_for_fortune_telling_history_short")) {
            review = new Intent(this, SimplePostReviewActivity.class).putExtra("FortuneTellingHistoryShort", intent.getStringExtra("simple_review_for_fortune_telling_history_short"));
        } else if (intent.hasExtra("review_for_telephone_history_short")) {
            review = new Intent(this, PostReviewActivity.class).putExtra("TelephoneHistoryShort", intent.getStringExtra("review_for_telephone_history_short"));
        }
        if (review != null) {
            if (intent.hasExtra("point_back_message")) {
                review.putExtra("point_back_message", intent.getStringExtra("point_back_message"));
            }
            startActivityForResult(review, 1);
        } else if (intent.hasExtra("point_back_message")) {
            new AlertDialog.Builder(this).setMessage(intent.getStringExtra("point_back_message"))
                    .setPositiveButton("OK", new DialogClickListener2(this, 0)).show();
        }
        intent.removeExtra("review_for_fortune_telling_history_short");
        intent.removeExtra("simple_review_for_fortune_telling_history_short");
        intent.removeExtra("review_for_telephone_history_short");
        intent.removeExtra("point_back_message");
    }

    /**
     * The review that openReview started (request code 1) returns, posted or left, to the pages
     * of the history tab; the chat histories take it and load the tabs again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && currentFragment != null && currentFragment.isAdded()) {
            for (Fragment page : currentFragment.getChildFragmentManager().getFragments()) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** Shows the current tab's fragment afresh. */
    public void reloadTabs() {
        MenuItem item = bottomNavigation.getMenu().findItem(bottomNavigation.getSelectedItemId());
        if (item != null) {
            new BottomNavListener(this).onNavigationItemSelected(item);
        }
        refreshBadges();
    }

    public void refreshPages() {
        reloadTabs();
    }

    /** The message tab's badge shows the unread messages and help desk replies. */
    public void refreshBadges() {
        UnreadCount counts = IxrerexApp.instance.appModule.getUnreadCounts();
        int unread = Math.max(counts.getTotalCount(), 0) + Math.max(IxrerexApp.instance.appModule.getUnreadFeedbackCount(), 0);
        BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.icon_message);
        badge.setNumber(unread);
        badge.setVisible(unread > 0);
    }

    public void hideTabs() {
        tabBar.setVisibility(View.GONE);
        filterBar.setVisibility(View.GONE);
    }

    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public void showHomeHeader() {
        showActionBar();
        setTitle(R.string.app_name);
    }

    public void showHistoryHeader() {
        showActionBar();
        setTitle(TAB_TITLES[MainTab.HISTORY.getPosition()]);
    }

    /** Titles the screen after the selected tab, once the navigation has taken the selection. */
    public void updateTitle() {
        bottomNavigation.post(this::titleSelectedTab);
    }

    private void titleSelectedTab() {
        for (int i = 0; i < TAB_ITEMS.length; i++) {
            if (TAB_ITEMS[i] == bottomNavigation.getSelectedItemId()) {
                currentTabIndex = i;
            }
        }
        if (currentTabIndex == MainTab.HOME.getPosition()) {
            setTitle(R.string.app_name);
        } else {
            setTitle(TAB_TITLES[currentTabIndex]);
        }
    }

    public void finishBackStackClear() {
        showActionBar();
        updateTitle();
    }

    public void onBackStackPopped() {
        updateTitle();
    }

    public void onSearchBackStackPopped() {
        showActionBar();
        updateTitle();
    }

    public void onHistoriesUpdated() {
        refreshBadges();
    }

    public void onHistoryLoaded() {
        handler.post(new TopPagerDelayedTask(this, 0));
    }

    /** After a login the point balance and the tabs are loaded again. */
    public void onLoginCompleted() {
        handler.post(new TopPagerDelayedTask(this, 1));
        reloadTabs();
    }
}
