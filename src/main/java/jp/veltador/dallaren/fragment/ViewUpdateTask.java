/*
 * Runs one of many small deferred actions, chosen by taskId, on a target whose expected type
 * depends on that id; a wrong pairing fails on the cast. Many cases touch fragment views after
 * asynchronous work: they reset like state, stop refresh spinners, re-enable views or rebuild the
 * point purchase screen. Case 2 reposts itself until data is ready, and case 23 schedules case 22
 * with itself as the target. The default branch loops on its target instead of returning at once.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiTask;
import app.billing.PurchaseUtil;
import app.dialog.DialogDismissListener;
import app.flow.SwitchWebViewClient;
import app.lock.CrossProcessLock;
import app.request.PurchaseRequest;
import app.support.AppHelpers;
import app.util.ImageLoader;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.w00;

import java.util.HashMap;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.view.InHouseContentWebView;
import jp.veltador.dallaren.view.OptionGroupView;
import jp.veltador.dallaren.view.OptionItemView;

public final class ViewUpdateTask implements Runnable {
    /**
     * Selects the case in run; an id without a case of its own falls to the default branch.
     */
    public final int taskId;
    public final Object target;

    public ViewUpdateTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                UserNewsLikeCallback userNewsLikeCallback = (UserNewsLikeCallback) this.target;
                // Marks the news item as not liked and shows the off icon; cases 13 and 18 do the
                // same for a teller.
                userNewsLikeCallback.newsItem.setLiked(0);
                userNewsLikeCallback.likeButton.setImageResource(R.drawable.favoritebutton_off);
                return;
            // Cases 1, 3, 4, 5, 6, 10 and 19 only stop the target fragment's refresh spinner.
            case 1:
                ((FavoriteTellerNewsFragment) this.target).swipeRefresh.setRefreshing(false);
                return;
            // Waits for the host activity to have a teller and gives up once the fragment is
            // detached or no longer added.
            case 2:
                TellerDetailFragment tellerDetailFragment = (TellerDetailFragment) this.target;
                if (tellerDetailFragment.isDetached() || !tellerDetailFragment.isAdded()) {
                    return;
                }
                Pair pair = null;
                if (tellerDetailFragment.listener != null) {
                    FortuneTellerDetailActivity fortuneTellerDetailActivity = (FortuneTellerDetailActivity) tellerDetailFragment.listener;
                    // Only a non-null fortuneTeller on the host activity counts as ready.
                    if (fortuneTellerDetailActivity.fortuneTeller != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("is_my_favorite", fortuneTellerDetailActivity.isFavorite);
                        hashMap.put("has_my_history", fortuneTellerDetailActivity.hasHistory);
                        Pair create = Pair.create(fortuneTellerDetailActivity.fortuneTeller, hashMap);
                        pair = create;
                    }
                }
                if (pair == null) {
                    // Not ready yet: a new task for the same fragment is posted 500 ms later on a
                    // Handler of the current thread's looper, so polling goes on until the teller
                    // arrives or the fragment is detached.
                    new Handler().postDelayed(new ViewUpdateTask(tellerDetailFragment, 2), 500L);
                    return;
                }
                // Only the teller from the pair is stored before binding.
                tellerDetailFragment.teller = (FortuneTeller) pair.first;
                tellerDetailFragment.bindTeller();
                return;
            case 3:
                ((FavoriteTellersFragment) this.target).swipeRefresh.setRefreshing(false);
                return;
            case 4:
                ((FortuneTellerListFragment) this.target).swipeRefresh.setRefreshing(false);
                return;
            case 5:
                ((FavoriteListFragment) this.target).swipeRefresh.setRefreshing(false);
                return;
            case 6:
                ((FortuneTellersTelephoneFragment) this.target).swipeRefresh.setRefreshing(false);
                return;
            case 7:
                TopPagerFragment topPagerFragment = (TopPagerFragment) this.target;
                if (topPagerFragment.initialized) {
                    return;
                }
                // The flag is set before the request goes out, so later case-7 posts for the same
                // fragment return without sending it again.
                topPagerFragment.initialized = true;
                com.google.protobuf.v1_2 resultCallback = new com.google.protobuf.v1_2(topPagerFragment, 16);
                new ApiTask(new PurchaseRequest(24), resultCallback, topPagerFragment.getActivity(), false).execute(new Void[0]);
                return;
            case 8:
                w00 w00Var = (w00) this.target;
                if (((TopPagerFragment) w00Var.c).getActivity() instanceof TopPagerActivity) {
                    ((TopPagerActivity) ((TopPagerFragment) w00Var.c).getActivity()).refreshBadges();
                    return;
                }
                return;
            case 9:
                FavoriteNewsFragment favoriteNewsFragment = (FavoriteNewsFragment) this.target;
                favoriteNewsFragment.swipeRefresh.setRefreshing(false);
                // Shows the list when the adapter has items and the empty message otherwise; 8 is
                // View.GONE and 0 is View.VISIBLE. Case 11 does the same swap.
                if (favoriteNewsFragment.adapter.getCount() > 0) {
                    favoriteNewsFragment.emptyMessageLayout.setVisibility(8);
                    favoriteNewsFragment.listView.setVisibility(0);
                    return;
                } else {
                    favoriteNewsFragment.emptyMessageLayout.setVisibility(0);
                    favoriteNewsFragment.listView.setVisibility(8);
                    return;
                }
            case 10:
                ((NewsFromTellerFragment) this.target).swipeRefresh.setRefreshing(false);
                return;
            case 11:
                NewsFromTellerFragment2 newsFromTellerFragment2 = (NewsFromTellerFragment2) this.target;
                newsFromTellerFragment2.swipeRefresh.setRefreshing(false);
                if (newsFromTellerFragment2.newsAdapter.getCount() > 0) {
                    newsFromTellerFragment2.emptyView.setVisibility(8);
                    newsFromTellerFragment2.newsList.setVisibility(0);
                    return;
                } else {
                    newsFromTellerFragment2.emptyView.setVisibility(0);
                    newsFromTellerFragment2.newsList.setVisibility(8);
                    return;
                }
            case 12:
                ((DelayedEnableListener) this.target).animationView.setEnabled(true);
                return;
            case 13:
                TellerLikeCallback tellerLikeCallback = (TellerLikeCallback) this.target;
                tellerLikeCallback.teller.setIsLiked(0);
                tellerLikeCallback.likeButton.setImageResource(R.drawable.favoritebutton_off);
                return;
            case 14:
                PointPurchaseFragment pointPurchaseFragment = (PointPurchaseFragment) this.target;
                LinearLayout linearLayout = (LinearLayout) pointPurchaseFragment.getView().findViewById(R.id.llPointCandidates);
                // The candidates are rebuilt from scratch, so repeated runs do not stack views.
                linearLayout.removeAllViews();
                int purchase_money_frame_fill_color;
                String remoteString = AppHelpers.getRemoteString("purchase_menu_frame_fill_color");
                // The remote value gets a '#' prefix before parsing; if parsing throws, for
                // example on a malformed value, the gray #cccccc is used.
                try {
                    purchase_money_frame_fill_color = Color.parseColor("#".concat(remoteString));
                } catch (IllegalArgumentException ignored) {
                    purchase_money_frame_fill_color = Color.parseColor("#cccccc");
                }
                // The campaign section needs both campaign and entries. With campaign start text
                // it adds a banner, the period line, the campaign products, the description and
                // the entry view. Otherwise it adds only the entry view, and only when
                // campaignEntry has start text.
                if (pointPurchaseFragment.campaign != null && pointPurchaseFragment.entries != null) {
                    if (pointPurchaseFragment.campaign.hasStartAtText()) {
                        LinearLayout linearLayout2 = (LinearLayout) pointPurchaseFragment.getActivity().getLayoutInflater().inflate(R.layout.campaign_banner, null);
                        ImageView imageView = (ImageView) linearLayout2.findViewById(R.id.ivBanner);
                        ImageLoader.loadImage(pointPurchaseFragment.getActivity(), "http://images.example/assets/img/point_purchase_campaigns/login-bonus_p01.png", imageView, false);
                        imageView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        ((TextView) linearLayout2.findViewById(R.id.tvCampaignPeriod)).setText(String.format("%s\u301c%s", pointPurchaseFragment.campaign.getStartAtText(), pointPurchaseFragment.campaign.getEndAtText()));
                        linearLayout.addView(linearLayout2);
                        for (int i = 0; i < pointPurchaseFragment.entries.size(); i++) {
                            AndroidProduct purchaseItem = (AndroidProduct) pointPurchaseFragment.entries.get(i);
                            if (purchaseItem.isPointPurchaseCampaign()) {
                                linearLayout.addView(PointPurchaseFragment.createProductView(pointPurchaseFragment, purchaseItem, purchase_money_frame_fill_color));
                            }
                        }
                        LinearLayout linearLayout3 = (LinearLayout) pointPurchaseFragment.getActivity().getLayoutInflater().inflate(R.layout.campaign_description, null);
                        ImageView imageView2 = (ImageView) linearLayout3.findViewById(R.id.ivDescription);
                        ImageLoader.loadImage(pointPurchaseFragment.getActivity(), "http://images.example/assets/img/point_purchase_campaigns/description_android.png", imageView2, false);
                        imageView2.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        linearLayout.addView(linearLayout3);
                        linearLayout.addView(PointPurchaseFragment.createCampaignEntryView(pointPurchaseFragment));
                    } else if (pointPurchaseFragment.campaignEntry != null && pointPurchaseFragment.campaignEntry.hasStartAtText()) {
                        linearLayout.addView(PointPurchaseFragment.createCampaignEntryView(pointPurchaseFragment));
                    }
                }
                // Every entry is then added in order, padded by frame_width on the left, top and
                // right, with no bottom padding.
                if (pointPurchaseFragment.entries != null) {
                    for (int i = 0; i < pointPurchaseFragment.entries.size(); i++) {
                        View productView = PointPurchaseFragment.createProductView(pointPurchaseFragment, (AndroidProduct) pointPurchaseFragment.entries.get(i), purchase_money_frame_fill_color);
                        linearLayout.addView(productView);
                        productView.setPadding(pointPurchaseFragment.getResources().getDimensionPixelSize(R.dimen.frame_width), pointPurchaseFragment.getResources().getDimensionPixelSize(R.dimen.frame_width), pointPurchaseFragment.getResources().getDimensionPixelSize(R.dimen.frame_width), 0);
                    }
                }
                PurchaseUtil purchaseUtil = new PurchaseUtil(pointPurchaseFragment.getActivity());
                // After the views are built, a request goes out whose callback holds the fragment
                // and a new PurchaseUtil.
                CrossProcessLock lockTask = new CrossProcessLock(pointPurchaseFragment, purchaseUtil, 26);
                new ApiTask(new PurchaseRequest(20), lockTask, pointPurchaseFragment.getActivity(), false).execute(new Void[0]);
                // True only when the host intent's extra_via equals "review"; in that case the ad
                // rows are neither made visible nor given click handlers.
                boolean fromReview = (pointPurchaseFragment.getActivity() == null || pointPurchaseFragment.getActivity().getIntent().getStringExtra("extra_via") == null || !pointPurchaseFragment.getActivity().getIntent().getStringExtra("extra_via").equals("review")) ? false : true;
                if (!fromReview) {
                    RelativeLayout relativeLayout = (RelativeLayout) pointPurchaseFragment.getView().findViewById(R.id.rlAdMovie);
                    Button button = (Button) pointPurchaseFragment.getView().findViewById(R.id.btnShowAd);
                    button.setText(ImageLoader.formatLabel(pointPurchaseFragment.getActivity(), button.getText().toString()));
                    relativeLayout.setVisibility(0);
                    ActionClickListener actionClickListener = new ActionClickListener(pointPurchaseFragment, 0);
                    relativeLayout.setOnClickListener(actionClickListener);
                    button.setOnClickListener(actionClickListener);
                    // The offerwall row also needs offerwallHidden to be false.
                    if (!pointPurchaseFragment.offerwallHidden) {
                        RelativeLayout relativeLayout2 = (RelativeLayout) pointPurchaseFragment.getView().findViewById(R.id.rlAdGetOw);
                        Button button2 = (Button) pointPurchaseFragment.getView().findViewById(R.id.btnShowGetOw);
                        button2.setText(ImageLoader.formatLabel(pointPurchaseFragment.getActivity(), button2.getText().toString()));
                        relativeLayout2.setVisibility(0);
                        ActionClickListener actionClickListener2 = new ActionClickListener(pointPurchaseFragment, 1);
                        relativeLayout2.setOnClickListener(actionClickListener2);
                        button2.setOnClickListener(actionClickListener2);
                    }
                }
                ((RelativeLayout) pointPurchaseFragment.getView().findViewById(R.id.rlTransactionsLaw)).setVisibility(0);
                ((TextView) pointPurchaseFragment.getView().findViewById(R.id.tvTransactionsLaw)).setOnClickListener(new LegalInfoClickListener(this, 0));
                ((RelativeLayout) pointPurchaseFragment.getView().findViewById(R.id.rlSettlementPolicy)).setVisibility(0);
                ((TextView) pointPurchaseFragment.getView().findViewById(R.id.tvSettlementPolicy)).setOnClickListener(new LegalInfoClickListener(this, 1));
                return;
            // Reaches the purchase fragment through the dismiss listener's owner, a
            // ResultCallbackTask, and tells the fragment's listener to show the products.
            case 15:
                ((PointPurchaseFragment) ((ResultCallbackTask) ((DialogDismissListener) this.target).owner).target).listener.onShowProducts();
                return;
            case 16:
                return;
            case 17:
                ((DelayedEnableListener) this.target).animationView.setEnabled(true);
                return;
            case 18:
                LikeCountCallback likeCountCallback = (LikeCountCallback) this.target;
                likeCountCallback.teller.setIsLiked(0);
                likeCountCallback.likeButton.setImageResource(R.drawable.favoritebutton_off);
                return;
            case 19:
                ((TellerNewsFragment) this.target).refreshLayout.setRefreshing(false);
                return;
            case 20:
                DiagnosisFragment diagnosisFragment = (DiagnosisFragment) this.target;
                DiagnosisFragment.rebuildQuestionView(diagnosisFragment);
                // The note is shown only for question id "3", and the stop button is shown every
                // time.
                diagnosisFragment.noteView.setVisibility(diagnosisFragment.question.getId().equals("3") ? View.VISIBLE : View.GONE);
                diagnosisFragment.stopButton.setVisibility(View.VISIBLE);
                return;
            case 21:
                eb_2 diagnosisOptionState = (eb_2) this.target;
                if (((Activity) diagnosisOptionState.d).isFinishing() || ((Activity) diagnosisOptionState.d).isDestroyed()) {
                    return;
                }
                for (int i = 0; i < diagnosisOptionState.a; i++) {
                    ((OptionItemView) ((OptionGroupView) diagnosisOptionState.f).optionItems.get(i)).getOptionButton().setEnabled(true);
                }
                return;
            case 22:
                // The target here is the case-23 task; through its SwitchWebViewClient it reaches
                // the web view, clears the pending handler and runnable, and then finishes the
                // owning activity.
                Object webView = ((SwitchWebViewClient) ((ViewUpdateTask) this.target).target).target;
                ((InHouseContentWebView) webView).pendingHandler = null;
                ((InHouseContentWebView) webView).pendingRunnable = null;
                ((Activity) ((InHouseContentWebView) webView).ownerContext).finish();
                return;
            case 23:
                SwitchWebViewClient switchWebViewClient = (SwitchWebViewClient) this.target;
                // Only an Activity owner can be finished later, so any other context schedules
                // nothing.
                if (!(((InHouseContentWebView) switchWebViewClient.target).ownerContext instanceof Activity)) {
                    return;
                }
                InHouseContentWebView inHouseContentWebView = (InHouseContentWebView) switchWebViewClient.target;
                inHouseContentWebView.pendingHandler = new Handler();
                InHouseContentWebView inHouseContentWebView2 = (InHouseContentWebView) switchWebViewClient.target;
                // This task becomes the target of case 22, which runs after 7000 ms; both the
                // handler and the runnable are kept on the web view.
                ViewUpdateTask viewUpdateTask = new ViewUpdateTask(this, 22);
                inHouseContentWebView2.pendingRunnable = viewUpdateTask;
                inHouseContentWebView2.pendingHandler.postDelayed(viewUpdateTask, 7000L);
                return;
            default:
                // Runs cleanup passes until none is scheduled, waiting the returned time in between.
                while (true) {
                    long waitNanos = ((okhttp3.i_2) this.target).a(System.nanoTime());
                    // A result of -1 ends the loop, and 0 starts the next pass at once.
                    if (waitNanos == -1) {
                        return;
                    }
                    if (waitNanos > 0) {
                        // Splits the wait for Object.wait(millis, nanos): 2,500,000 ns waits 2 ms
                        // plus 500,000 ns. Object.wait needs the target's monitor, which is why it
                        // sits in a synchronized block.
                        long waitMillis = waitNanos / 1000000;
                        long remainderNanos = waitNanos - (1000000 * waitMillis);
                        okhttp3.i_2 pool = (okhttp3.i_2) this.target;
                        synchronized (pool) {
                            try {
                                ((okhttp3.i_2) this.target).wait(waitMillis, (int) remainderNanos);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
        }
    }
}
