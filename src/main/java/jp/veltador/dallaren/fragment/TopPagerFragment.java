/*
 * Hosts the home ViewPager and its TabLayout. onActivityCreated wires the adapter and tabs, and
 * stores the tab font once. It also hides the tutorial layout, attaches the page listener and
 * registers the login-bonus receiver. It may request a login bonus, then opens the page given by
 * the intent and tracks it. fetchUserNews sends one user-news request per instance; later calls
 * only enable Repro in-app messages. Open dialogs are dismissed on pause, stop and destroy.
 */
package jp.veltador.dallaren.fragment;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.w00;
import com.google.android.material.tabs.TabLayout;

import io.repro.android.Repro;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.EnumTabPagerAdapter;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.pager.FtBaseViewPager;

import app.api.ApiTask;
import app.api.UnreadCounts;
import app.dialog.LoginBonusDialog;
import app.media.ApiFetcher;
import app.net.stream.AbstractStream;
import app.receiver.MultiplexReceiver;
import app.ixrerex.IxrerexRequest;

public class TopPagerFragment extends Fragment {
    public static final int INITIAL_POSITION = 0;
    public EnumTabPagerAdapter pagerAdapter;
    public FtBaseViewPager topPager;
    /**
     * onPause dismisses this dialog when it is showing and then drops the reference.
     */
    public LatestUserNewsDialogFragment activeDialog;
    public boolean newsChecked = false;
    public boolean initialized = false;
    public LoginBonusDialog loginBonusDialog;
    /**
     * One receiver instance for the fragment's whole life: it is registered in each
     * onActivityCreated and unregistered in each onDestroyView, so the two calls stay paired as
     * the view is rebuilt.
     */
    public final MultiplexReceiver bonusReceiver = new MultiplexReceiver(this, 19);

    public TabLayout tabLayout;

    public final void fetchUserNews() {
        // Skips everything, including setting newsChecked, when the fragment isn't attached with a
        // live view.
        if (this.isFragmentReady()) {
            if (this.newsChecked) {
                Repro.enableInAppMessagesOnForegroundTransition(this.getActivity());
            } else {
                this.newsChecked = true;
                CallbackDispatcher activityRunnable = new CallbackDispatcher(this, 6);
                // A stored 0 means no last access time has been saved, so the request is sent
                // without one; otherwise the stored value is sent as "last_access_time".
                if(((SharedPreferences) IxrerexApp.instance.appModule.source).getLong("LAST_ACCESS_TIME_USER_NEWS", 0L) == 0L) {
                    ApiTask fetcher = new ApiTask(new IxrerexRequest(5), activityRunnable, this.getActivity(), false);
                    fetcher.execute(new Void[0]);
                }
                else {
                    ApiTask fetcher = new ApiTask(new IxrerexRequest("last_access_time", ((SharedPreferences) IxrerexApp.instance.appModule.source).getLong("LAST_ACCESS_TIME_USER_NEWS", 0L), 5), activityRunnable, this.getActivity(), false);
                    fetcher.execute(new Void[0]);
                }
            }
        }
    }

    public final boolean isFragmentReady() {
        // Ready means attached to an activity, added, neither removing nor detached, and holding a
        // view.
        return !this.isRemoving() && this.getActivity() != null && !this.isDetached() && this.isAdded() && this.getView() != null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.pagerAdapter = new EnumTabPagerAdapter(this.getChildFragmentManager(), 5);
        this.topPager = (FtBaseViewPager) this.getView().findViewById(R.id.topPager);
        this.topPager.setAdapter(this.pagerAdapter);
        // Keeps three pages on each side of the current one alive.
        this.topPager.setOffscreenPageLimit(3);

        this.tabLayout = (TabLayout)this.getView().findViewById(R.id.tellersTabLayout);
        tabLayout.setupWithViewPager(topPager);

        //タブのテキストフォントを保存する
        if(((SharedPreferences) IxrerexApp.instance.appModule.source).getString("TOP_PAGER_TAB_LAYOUT_TEXT_FONT","").isEmpty()){
            // Reaches the first tab's label by position: the TabLayout's child 0, that strip's
            // first tab, then the tab's child at index 1.
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            View tabLayout = tabStrip.getChildAt(0);
            LinearLayout view = (LinearLayout)tabLayout;
            TextView tabTextView = (TextView)view.getChildAt(1);
            if(tabTextView.getTypeface() != null){
                // Stored only when a typeface is set; otherwise the key stays empty and this check
                // runs again next time.
                String tf = UnreadCounts.getInstance().getGson().h(tabTextView.getTypeface());
                ((SharedPreferences) IxrerexApp.instance.appModule.source).edit().putString("TOP_PAGER_TAB_LAYOUT_TEXT_FONT",tf).commit();
            }

        }

        // Looked up in the activity's layout, hidden at start, and handed to the page listener.
        final RelativeLayout turorialLayout = getActivity().findViewById(R.id.rlTutorial);
        turorialLayout.setVisibility(View.GONE);

        this.topPager.addOnPageChangeListener(new TutorialPageChangeListener(this, turorialLayout));

        IntentFilter blockFilterTara = new IntentFilter();
        blockFilterTara.addAction("BROADCAST_SHOULD_SHOW_LOGIN_BONUS_ACTION");
        ContextCompat.registerReceiver(IxrerexApp.currentApp, this.bonusReceiver, blockFilterTara, ContextCompat.RECEIVER_NOT_EXPORTED);

        if (!AbstractStream.isNullUserOrGuest() && this.isFragmentReady()) {
            // The bonus is requested only for a logged-in, non-guest user, when
            // ARG_ON_ACTIVITY_CREATE is true, the host is TopPagerActivity and its
            // loginBonusRequested is false. This method doesn't set that flag.
            boolean updateCounts_Login = this.getArguments() != null ? this.getArguments().getBoolean("ARG_ON_ACTIVITY_CREATE", false) : false;
            if (this.getActivity() instanceof TopPagerActivity) {
                if (!((TopPagerActivity)this.getActivity()).loginBonusRequested && updateCounts_Login) {
                    this.requestLoginBonus();

                }
            }
        }

        // Without a pager_position extra, the pager opens on TellersForChat's position.
        int openPagerIdx = this.getActivity().getIntent().getIntExtra("pager_position", HomeType.TellersForChat.getPosition());

        this.topPager.setCurrentItem((int) openPagerIdx);
        HomeType pager = HomeType.valueOf(openPagerIdx);
        String repro = pager.getReproPageName();
        AbstractStream.trackEvent(repro);
        return;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public final void onDestroy() {
        if (this.loginBonusDialog != null && this.loginBonusDialog.isShowing()) {
            this.loginBonusDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (this.bonusReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(this.bonusReceiver);
        }

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        if (this.activeDialog != null && this.activeDialog.getDialog() != null && this.activeDialog.getDialog().isShowing()) {
            this.activeDialog.getDialog().dismiss();
            this.activeDialog = null;
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        int openPagerIdx = this.topPager.getCurrentItem();
        String tapjoy = HomeType.valueOf(openPagerIdx).getTapjoyPageName();
        com.bumptech.glide.e_2.z(tapjoy);
        // Queued on the view's message queue, so it runs after onResume returns.
        this.getView().post(new ViewUpdateTask(this, 7));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Dismissed on stop and again on destroy; the isShowing check makes the second call do
        // nothing once the dialog is closed.
        if (this.loginBonusDialog != null && this.loginBonusDialog.isShowing()) {
            this.loginBonusDialog.dismiss();
        }

    }

    /**
     * Starts the bonus request without a progress display; the result goes to a w00 built with
     * this fragment.
     */
    public final void requestLoginBonus() {
        w00 callback = new w00(this, 19);
        ApiFetcher fetcher = new ApiFetcher(7);
        ApiTask task = new ApiTask(fetcher, callback, getActivity(), false);
        task.execute(new Void[0]);
        return;
    }
}
