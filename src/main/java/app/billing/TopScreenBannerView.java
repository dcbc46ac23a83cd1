/*
 * Builds and runs a banner header for one top screen, named by topScreenType, that pages sideways.
 * The constructor inflates the layout and wires a horizontal RecyclerView with a PagingSnapHelper,
 * an IndicatorScrollListener and a mode-0 BannerCallback for taps. loadBanners starts one ApiTask
 * per screen type unless a load is already pending. Its BannerCallback then calls buildIndicators,
 * updateRankingVisibility and updateAdapter back on this view. The loading and autoScrolling
 * flags, the indicators list and the handler are shared with those callbacks and with the auto
 * scroll.
 */
package app.billing;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiTask;
import app.api.MiscApiTask;
import app.chat.ui.TopScreenBannerAdapter;
import app.media.ApiFetcher;
import app.ui.PagingSnapHelper;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.view.MissionBanner;

public final class TopScreenBannerView {

    public final Context context;
    public final String topScreenType;
    /**
     * Guards startAutoScroll so a second call does not post another AutoScrollTask; stopAutoScroll
     * resets it.
     */
    public Boolean autoScrolling;
    /**
     * True while a banner request is pending; BannerCallback clears it on a result and in onStart.
     */
    public Boolean loading;
    public View rootView;
    // 画像をまとめたスクロールビュー
    public RecyclerView recyclerView;
    public TopScreenBannerAdapter adapter;
    // Indicator
    public RadioGroup indicatorGroup;
    /**
     * One RadioButton per banner, rebuilt by buildIndicators. It stays null until the first build,
     * and startAutoScroll checks for that.
     */
    public ArrayList<RadioButton> indicators;
    // ranking
    public RelativeLayout rankingLayout;
    public ImageButton rankingButton;
    public FrameLayout missionFrame;
    public MissionBanner missionBanner;

    /**
     * Created fresh in each startAutoScroll on the calling thread's Looper, so startAutoScroll
     * must run on a thread that has one.
     */
    public Handler handler = null;

    public TopScreenBannerView(final FragmentActivity activity, String screenType) {
        this.context = activity;
        this.topScreenType = screenType;
        this.autoScrolling = Boolean.valueOf(false);
        this.loading = Boolean.valueOf(false);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        // Inflated with no parent, so rootView is not attached to any view here.
        View rootView = inflater.inflate(R.layout.header_top_screen_banner, null, false);
        this.rootView = rootView;

        this.indicatorGroup = rootView.findViewById(R.id.rgIndicator);
        this.rankingLayout = rootView.findViewById(R.id.rankingRl);
        this.rankingButton = rootView.findViewById(R.id.rankingBtn);
        this.missionFrame = rootView.findViewById(R.id.missionFrameLayout);
        this.missionBanner = rootView.findViewById(R.id.missionBanner);
        missionBanner.setTopScreenType(screenType);
        // The adapter starts empty, and updateAdapter fills it.
        this.adapter = new TopScreenBannerAdapter(activity, new ArrayList<>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView = rootView.findViewById(R.id.rvTopScreenBanner);
        this.recyclerView.setLayoutManager(layoutManager);

        PagingSnapHelper snapHelper = new PagingSnapHelper();
        snapHelper.attachToRecyclerView(this.recyclerView);

        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.addOnScrollListener(new IndicatorScrollListener(this));
        adapter.clickListener = new BannerCallback(this, 0);
    }

    /**
     * Each known type maps to one request and one BannerCallback mode: chat 1, telephone 2, mail
     * 3, favorite 4, point_purchase 5, menu 6, search 7. Any other type, including null, does
     * nothing. loading is set before execute, so calls made while a request is pending are
     * ignored.
     */
    public final void loadBanners() {
        if ("chat".equals(this.topScreenType)) {
            if (!this.loading.booleanValue()) {
                this.loading = true;
                new ApiTask(new ApiFetcher(3), new BannerCallback(this, 1), this.context, false).execute(new Void[0]);
            }
        } else if ("telephone".equals(this.topScreenType)) {
            if (!this.loading.booleanValue()) {
                this.loading = true;
                new ApiTask(new ApiFetcher(6), new BannerCallback(this, 2), this.context, false).execute(new Void[0]);
            }
        } else if ("mail".equals(this.topScreenType)) {
            if (!this.loading.booleanValue()) {
                this.loading = true;
                new ApiTask(new ApiFetcher(4), new BannerCallback(this, 3), this.context, false).execute(new Void[0]);
            }
        } else if ("favorite".equals(this.topScreenType)) {
            if (!this.loading.booleanValue()) {
                this.loading = true;
                new ApiTask(new MiscApiTask(4, 0), new BannerCallback(this, 4), this.context, false).execute(new Void[0]);
            }
        } else if ("point_purchase".equals(this.topScreenType)) {
            if (!this.loading.booleanValue()) {
                this.loading = true;
                new ApiTask(new ApiFetcher(5), new BannerCallback(this, 5), this.context, false).execute(new Void[0]);
            }
        } else if ("menu".equals(this.topScreenType)) {
            if (!this.loading.booleanValue()) {
                this.loading = true;
                new ApiTask(new MiscApiTask(5, 0), new BannerCallback(this, 6), this.context, false).execute(new Void[0]);
            }
        } else if ("search".equals(this.topScreenType)) {
            if (!this.loading.booleanValue()) {
                this.loading = true;
                new ApiTask(new MiscApiTask(6, 0), new BannerCallback(this, 7), this.context, false).execute(new Void[0]);
            }
        }
    }

    /**
     * Replaces all indicator buttons with one per banner. Each button is sized by
     * top_banner_page_control_size with top_banner_horizontal_margin on both sides, takes its
     * position 0 to n-1 as its id, and is not clickable.
     */
    public static void buildIndicators(TopScreenBannerView bannerView, ArrayList banners) {
        boolean hadIndicators = bannerView.indicators != null;
        bannerView.indicators = new ArrayList();
        bannerView.indicatorGroup.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            RadioButton radioButton = new RadioButton(bannerView.context);
            radioButton.setButtonDrawable(R.drawable.empty);
            radioButton.setBackgroundResource(R.drawable.top_banner_indicator);
            radioButton.setId(i);
            ViewGroup.MarginLayoutParams layoutParams = new RadioGroup.LayoutParams(bannerView.context.getResources().getDimensionPixelSize(R.dimen.top_banner_page_control_size), bannerView.context.getResources().getDimensionPixelSize(R.dimen.top_banner_page_control_size));
            layoutParams.setMargins(bannerView.context.getResources().getDimensionPixelSize(R.dimen.top_banner_horizontal_margin), 0, bannerView.context.getResources().getDimensionPixelSize(R.dimen.top_banner_horizontal_margin), 0);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setClickable(false);
            bannerView.indicators.add(radioButton);
            bannerView.indicatorGroup.addView(radioButton);
        }
        // Button 0 is checked only when no list existed before. If the first build had zero
        // banners, indicators is already non-null, so a later build with banners checks nothing.
        if (!hadIndicators && bannerView.indicators.size() > 0) {
            ((RadioButton) bannerView.indicators.get(0)).setChecked(true);
        }
        // indicators is non-null by now, so this starts auto scroll unless it is already running.
        bannerView.startAutoScroll();
        // setOnScrollListener sets RecyclerView's single legacy listener on each rebuild, separate
        // from the IndicatorScrollListener added with addOnScrollListener.
        bannerView.recyclerView.setOnScrollListener(new AutoScrollListener(bannerView));
    }

    /**
     * Clears the adapter through its own clear, then copies the banners into adapter.items, so
     * later changes to the caller's list do not reach the adapter.
     */
    public static void updateAdapter(TopScreenBannerView bannerView, ArrayList items) {
        bannerView.adapter.clear();
        TopScreenBannerAdapter adapter = bannerView.adapter;
        List adapterItems = adapter.items;
        adapterItems.clear();
        adapterItems.addAll(items);
        adapter.notifyDataSetChanged();
        bannerView.adapter.notifyDataSetChanged();
    }

    /**
     * Label used for analytics. telephone, chat and mail get Japanese words, favorite,
     * point_purchase and search keep their type, and menu or any other value gives an empty
     * string. A null type throws NullPointerException, because a String switch calls hashCode.
     */
    public static String toScreenLabel(String topScreenType) {
        String screenName = "";
        switch (topScreenType) {
            case "telephone":
                screenName = "電話";
                break;
            case "chat":
                screenName = "チャット";
                break;
            case "mail":
                screenName = "メール";
                break;
            case "favorite":
                screenName = "favorite";
                break;
            case "point_purchase":
                screenName = "point_purchase";
                break;
            case "search":
                screenName = "search";
                break;
            case "menu":
            default:
                break;
        }
        return screenName;
    }

    /**
     * Posts the first AutoScrollTask 5000 ms later. Does nothing before indicators exist or while
     * auto scroll is already running.
     */
    public final void startAutoScroll() {
        if (this.indicators != null && !this.autoScrolling.booleanValue()) {
            this.handler = new Handler();
            this.handler.postDelayed(new AutoScrollTask(this), 5000);
            this.autoScrolling = Boolean.valueOf(true);
        }
    }

    public final void stopAutoScroll() {
        if (this.handler != null) {
            // Passing null removes every pending task and message on this handler. The handler and
            // flag are then reset, so the next startAutoScroll makes a new handler.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        this.autoScrolling = Boolean.valueOf(false);
    }

    /**
     * Hides the ranking row for favorite and point_purchase and shows it for any other type; a
     * null type leaves it unchanged.
     */
    public static void updateRankingVisibility(TopScreenBannerView bannerView) {
        if (bannerView.topScreenType != null) {
            if (bannerView.topScreenType.equals("favorite") || bannerView.topScreenType.equals("point_purchase")) {
                bannerView.rankingLayout.setVisibility(View.GONE);
            } else {
                bannerView.rankingLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
