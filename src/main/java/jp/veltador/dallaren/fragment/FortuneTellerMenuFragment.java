/*
 * Builds the menu screen. Each of ten cards gets a MenuItemClickListener with its own code, the
 * badges for unread news and feedback are set from stored counts, a banner is loaded, and a
 * broadcast receiver is registered for the message notice action. refreshNotices fetches unread
 * counts from the server; it runs when the view is built and again when an activity started with
 * request code 0 returns. The receiver is registered on the application object and removed in
 * onDestroyView, and the banner's auto scroll starts in onResume and stops in onPause.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.api.ApiTask;
import app.billing.UserPrefs;
import app.billing.ProfileUpdate;
import app.billing.TopScreenBannerView;
import app.lock.IntentFilterFactory;
import app.media.ApiFetcher;
import app.receiver.MultiplexReceiver;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

public class FortuneTellerMenuFragment extends Fragment {

    /**
     * Request code that onActivityResult answers by calling refreshNotices.
     */
    public static final int refreshRequestCode = 0;

    public MultiplexReceiver noticeReceiver;
    public ImageView messageNoticeBadge;
    public ImageView helpNoticeBadge;
    public LinearLayout registerBanner;
    public ImageView userRegisterStatusIcon;
    public TextView bannerBodyView;
    public ImageView bannerIconView;
    public TopScreenBannerView menuBanner;
    public View menuBannerView;

    public FortuneTellerMenuFragment() {
    }

    /**
     * Builds a ProfileUpdate carrying only the registration value and passes its request to
     * syncUserProfileToRepro.
     */
    public static void updateUserRegistration(FortuneTellerMenuFragment fragment, String userRegistration) {
        ProfileUpdate update = new ProfileUpdate();
        update.userRegistration = userRegistration;
        update.toRequest().syncUserProfileToRepro();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Each card below gets a listener whose code runs from 1000 to 10000 in steps of 1000, and
        // the third argument is 0 for every card.
        super.onActivityCreated(savedInstanceState);
        ((CardView) getView().findViewById(R.id.cvKarte)).setOnClickListener(new MenuItemClickListener(this, 1000, 0));
        ((CardView) getView().findViewById(R.id.cvMessage)).setOnClickListener(new MenuItemClickListener(this, 2000, 0));
        ((CardView) getView().findViewById(R.id.cvPurchasePoint)).setOnClickListener(new MenuItemClickListener(this, 3000, 0));
        ((CardView) getView().findViewById(R.id.cvUserRegister)).setOnClickListener(new MenuItemClickListener(this, 4000, 0));
        ((CardView) getView().findViewById(R.id.cvDailyFreeContent)).setOnClickListener(new MenuItemClickListener(this, 5000, 0));
        ((CardView) getView().findViewById(R.id.cvSettings)).setOnClickListener(new MenuItemClickListener(this, 6000, 0));
        ((CardView) getView().findViewById(R.id.cvHelpAndFeedback)).setOnClickListener(new MenuItemClickListener(this, 7000, 0));
        ((CardView) getView().findViewById(R.id.cvTerm)).setOnClickListener(new MenuItemClickListener(this, 8000, 0));
        ((CardView) getView().findViewById(R.id.cvHistoryPurchasePoint)).setOnClickListener(new MenuItemClickListener(this, 9000, 0));
        ((CardView) getView().findViewById(R.id.cvInfoTranmissionTerm)).setOnClickListener(new MenuItemClickListener(this, 10000, 0));
        // The badge views must be found before updateBadges runs; otherwise its null checks would
        // skip them.
        this.messageNoticeBadge = (ImageView) getView().findViewById(R.id.ivMessageNotice);
        this.helpNoticeBadge = (ImageView) getView().findViewById(R.id.ivHelpAndFeedbackNotice);
        this.registerBanner = (LinearLayout) getView().findViewById(R.id.registerPresentBanner);
        this.bannerIconView = (ImageView) getView().findViewById(R.id.bannerIcon);
        this.bannerBodyView = (TextView) getView().findViewById(R.id.bannerBody);
        this.userRegisterStatusIcon = (ImageView) getView().findViewById(R.id.ivUserRegisterStatus);
        updateBadges();
        this.registerBanner.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 16));
        // The banner is created for the "menu" screen, and its root view replaces whatever
        // bannerView held, so a view built again never holds two banners.
        this.menuBanner = new TopScreenBannerView(getActivity(), "menu");
        this.menuBannerView = this.menuBanner.rootView;
        LinearLayout bannerView = (LinearLayout) getView().findViewById(R.id.bannerView);
        bannerView.removeAllViews();
        bannerView.addView(this.menuBannerView);
        this.menuBanner.loadBanners();
        this.noticeReceiver = new MultiplexReceiver(this, 21);
        IntentFilter filter = IntentFilterFactory.create("jp.veltador.dallaren.action.BROADCAST_SEND_MESSAGE_NOTICE_ACTION");
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so other apps cannot deliver broadcasts
        // to this receiver. Because it is registered on the application object, it outlives this
        // view unless onDestroyView unregisters it.
        ContextCompat.registerReceiver(IxrerexApp.currentApp, this.noticeReceiver, filter, 4);
        refreshNotices();
    }

    public final void refreshNotices() {
        CallbackDispatcher callback = new CallbackDispatcher(this, 8);
        ApiFetcher unReadCountRequest = new ApiFetcher(8);
        new ApiTask(unReadCountRequest, callback, getActivity(), true).execute(new Void[0]);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onActivityCreated registered the receiver.
        if (this.noticeReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(this.noticeReceiver);
        }
        super.onDestroyView();
    }

    // Shows the message badge for unread news and the help badge for unread feedback.
    public final void updateBadges() {
        final UserPrefs appModule = IxrerexApp.instance.appModule;
        appModule.getUnreadUserNewsCount();
        appModule.getUnreadDirectMessageCount();
        appModule.getUnreadMailHistoryCount();
        int nFeedbackCount = appModule.getUnreadFeedbackCount();
        // Counts of zero or less hide the badge.
        boolean isFeedbackBadgeVisible = nFeedbackCount > 0;
        boolean isNewsBadgeVisible = appModule.getUnreadUserNewsCount() > 0;
        // The badge fields are null until onActivityCreated looks them up, so an earlier call
        // changes nothing.
        if (this.messageNoticeBadge != null) {
            this.messageNoticeBadge.setVisibility(isNewsBadgeVisible ? View.VISIBLE : View.GONE);
        }
        if (this.helpNoticeBadge != null) {
            this.helpNoticeBadge.setVisibility(isFeedbackBadgeVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // menuBanner is null before onActivityCreated, so a resume before then skips auto scroll.
        if (this.menuBanner != null) {
            this.menuBanner.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.menuBanner != null) {
            this.menuBanner.stopAutoScroll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 triggers a refresh, and resultCode is not checked, so a cancelled
        // result fetches the counts too.
        if (requestCode == 0) {
            refreshNotices();
        }
    }
}
