/*
 * Sets up the history screen of an AppCompatActivity: a three-page TabPagerAdapter in the
 * tpHistory pager, a tab strip bound to it, and one-shot follow-ups driven by intent extras. The
 * constructor reads the saved-state bundle first and clears the review and point-back extras that
 * were already handled. It then opens at most one review screen and a point-back dialog, removing
 * each extra once used so a recreated activity does not show it again. It also copies the teller
 * filter and recommend extras into public fields. refreshHistory redraws the tabs and updates the
 * app badge from the unread counts.
 */
package app.billing;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.badge.BadgeUtil;
import jp.veltador.dallaren.PostReviewActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TabPagerAdapter;
import jp.veltador.dallaren.fragment.HistoryTab;
import jp.veltador.dallaren.extendables.SideBarActivity;
import jp.veltador.dallaren.pager.FtBaseViewPager;
import jp.veltador.dallaren.view.PagerSlidingTabStrip;

public final class HistoryPageController {
    /**
     * Position of the chat tab, used when the intent carries no init_history_page extra.
     */
    public static final int defaultTab;
    public final AppCompatActivity activity;
    public TabPagerAdapter adapter;
    public long filterTellerId;
    public boolean reviewShown;
    public boolean pointBackShown;
    /**
     * Stays empty unless UralaRecommendFromPage is present.
     */
    public String recommendFromPage = "";
    public FtBaseViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    public long uralaRecommendId;

    static {
        defaultTab = HistoryTab.chat.getPosition();
        HistoryTab.mail.getPosition();
        HistoryTab.tel.getPosition();
    }

    public HistoryPageController(AppCompatActivity appCompatActivity, Bundle bundle) {
        this.activity = appCompatActivity;
        this.adapter = new TabPagerAdapter(this, appCompatActivity.getSupportFragmentManager(), 3);
        // A non-null bundle means the activity is being recreated. The saved flags say which
        // dialogs were already shown, and their extras are dropped so the steps below skip them.
        if (bundle != null) {
            if (bundle.getBoolean("already_displayed_review_dialog")) {
                // A shown review also clears point_back_message, because the review screen was
                // given that message together with the review.
                appCompatActivity.getIntent().removeExtra("review_for_fortune_telling_history_short");
                appCompatActivity.getIntent().removeExtra("review_for_telephone_history_short");
                appCompatActivity.getIntent().removeExtra("point_back_message");
                this.reviewShown = true;
            }
            if (bundle.getBoolean("already_displayed_point_back_dialog")) {
                appCompatActivity.getIntent().removeExtra("point_back_message");
                this.pointBackShown = true;
            }
        }
        this.adapter = new TabPagerAdapter(this, appCompatActivity.getSupportFragmentManager(), 3);
        this.viewPager = (FtBaseViewPager) appCompatActivity.findViewById(R.id.tpHistory);
        this.viewPager.setAdapter(this.adapter);
        this.tabStrip = (PagerSlidingTabStrip) appCompatActivity.findViewById(R.id.stHistory);
        this.tabStrip.setShouldExpand(true);
        this.tabStrip.compactTabs = true;
        this.tabStrip.setIndicatorColor(appCompatActivity.getResources().getColor(R.color.background_white));
        this.tabStrip.setIndicatorHeight(appCompatActivity.getResources().getDimensionPixelSize(R.dimen.indicator_height));
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setOnPageChangeListener(new PagerScrollListener(this));
        this.viewPager.setCurrentItem(appCompatActivity.getIntent().getIntExtra("init_history_page", defaultTab));
        // The fortune-telling review takes priority, and the telephone review is checked only when
        // this extra is absent, so at most one review screen opens.
        if (appCompatActivity.getIntent().hasExtra("review_for_fortune_telling_history_short")) {
            Intent intent = new Intent(appCompatActivity, PostReviewActivity.class);
            intent.putExtra("FortuneTellingHistoryShort", appCompatActivity.getIntent().getStringExtra("review_for_fortune_telling_history_short"));
            if (appCompatActivity.getIntent().hasExtra("point_back_message")) {
                intent.putExtra("point_back_message", appCompatActivity.getIntent().getStringExtra("point_back_message"));
            }
            // Started for a result with request code 1, while the telephone review below uses
            // plain startActivity.
            appCompatActivity.startActivityForResult(intent, 1);
            this.reviewShown = true;
            appCompatActivity.getIntent().removeExtra("review_for_fortune_telling_history_short");
            // Removing point_back_message here keeps the standalone dialog below from also
            // appearing, since the review screen already received the message.
            appCompatActivity.getIntent().removeExtra("point_back_message");
        } else if (appCompatActivity.getIntent().hasExtra("review_for_telephone_history_short")) {
            Intent intent2 = new Intent(appCompatActivity, PostReviewActivity.class);
            intent2.putExtra("TelephoneHistoryShort", appCompatActivity.getIntent().getStringExtra("review_for_telephone_history_short"));
            if (appCompatActivity.getIntent().hasExtra("point_back_message")) {
                intent2.putExtra("point_back_message", appCompatActivity.getIntent().getStringExtra("point_back_message"));
            }
            appCompatActivity.startActivity(intent2);
            this.reviewShown = true;
            appCompatActivity.getIntent().removeExtra("review_for_telephone_history_short");
            appCompatActivity.getIntent().removeExtra("point_back_message");
        }
        // The extra is still present here only when no review screen took it and the saved state
        // did not mark it as shown.
        if (appCompatActivity.getIntent().hasExtra("point_back_message")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
            builder.setMessage(appCompatActivity.getIntent().getStringExtra("point_back_message"));
            builder.setPositiveButton("OK", new DialogClickListener2(this, 0));
            builder.create().show();
            this.pointBackShown = true;
            appCompatActivity.getIntent().removeExtra("point_back_message");
        }
        // Missing extras leave filterTellerId at 0 and uralaRecommendId at -1.
        this.filterTellerId = appCompatActivity.getIntent().getLongExtra("filter_teller_id", 0L);
        this.uralaRecommendId = appCompatActivity.getIntent().getLongExtra("UralaRecommendId", -1L);
        if (appCompatActivity.getIntent().hasExtra("UralaRecommendFromPage")) {
            this.recommendFromPage = appCompatActivity.getIntent().getStringExtra("UralaRecommendFromPage");
        }
    }

    /**
     * Re-populates the tab strip, then sets the app badge to the total unread count plus the
     * unread feedback count.
     */
    public final void refreshHistory() {
        this.tabStrip.populateTabs();
        AppCompatActivity appCompatActivity = this.activity;
        if (appCompatActivity instanceof SideBarActivity) {
            ((SideBarActivity) appCompatActivity).getClass();
            IxrerexApp.instance.appModule.getUnreadUserNewsCount();
            IxrerexApp.instance.appModule.getUnreadDirectMessageCount();
            IxrerexApp.instance.appModule.getUnreadMailHistoryCount();
            IxrerexApp.instance.appModule.getUnreadFeedbackCount();
        }
        // Example: 3 total unread and 2 unread feedback give a badge of 5.
        BadgeUtil.updateBadgeCount(IxrerexApp.instance.appModule.getUnreadCounts().getTotalCount() + IxrerexApp.instance.appModule.getUnreadFeedbackCount(), appCompatActivity);
    }
}
