/*
 * Applies banner results and banner taps to one TopScreenBannerView. The view creates one instance
 * with mode 0 as its adapter's click listener, and loadBanners creates one per request with modes
 * 1 to 7 as the ApiTask callback. onResult casts the result to a banner list, and showBanners
 * picks the rendering path by mode. Modes with no case of their own, 0 and 7 (search), use
 * showBanners0. Each result path and onStart clear the owner's loading flag, which lets
 * loadBanners start a new request.
 */
package app.billing;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;

import app.api.CompletionCallback;
import app.support.AppHelpers;
import app.util.DisplayUtils;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;

public final class BannerCallback implements MenuActionListener, CompletionCallback {

    /**
     * Picks the path in showBanners. Values 1 to 6 match chat, telephone, mail, favorite,
     * point_purchase and menu in loadBanners, and any other value falls to showBanners0.
     */
    public final int mode;
    /**
     * All state these callbacks change lives on this view: the loading flag, the indicators, the
     * adapter and the padding.
     */
    public final TopScreenBannerView owner;

    public BannerCallback(TopScreenBannerView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void showBanners(ArrayList<TopScreenBanner> banner) {
        switch (this.mode) {
            case 1:
                showBanners1(banner);
                return;
            case 2:
                showBanners2(banner);
                return;
            case 3:
                showBanners3(banner);
                return;
            case 4:
                showBanners4(banner);
                return;
            case 5:
                showBanners5(banner);
                return;
            case 6:
                showBanners6(banner);
                return;
            default:
                showBanners0(banner);
                return;
        }
    }

    /**
     * Default path. Unlike the numbered paths, it ignores a null or empty list, so the old banners
     * stay in place, and it leaves the ranking row alone.
     */
    private void showBanners0(ArrayList<TopScreenBanner> banner) {
        this.owner.loading = Boolean.FALSE;
        if (banner != null && !banner.isEmpty()) {
            RadioGroup radioGroup = this.owner.rootView.findViewById(R.id.rgIndicator);
            if (radioGroup != null) {
                radioGroup.setVisibility(View.VISIBLE);
            }
            TopScreenBannerView.buildIndicators(this.owner, banner);
            TopScreenBannerView.updateAdapter(this.owner, banner);
            // Replaces only the top padding, with the value DisplayUtils.dpToPx returns for 6. The
            // other three sides are read back so they keep their values.
            if (this.owner.rootView != null) {
                int paddingLeft = this.owner.rootView.getPaddingLeft();
                int paddingTop = DisplayUtils.dpToPx(6, this.owner.context);
                int paddingRight = this.owner.rootView.getPaddingRight();
                int paddingBottom = this.owner.rootView.getPaddingBottom();
                this.owner.rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
    }

    /**
     * Path for chat; modes 2 to 5 repeat it. There is no empty check here, so an empty list clears
     * both the indicators and the adapter. The indicators are rebuilt before the adapter is
     * refilled.
     */
    private void showBanners1(ArrayList<TopScreenBanner> banner) {
        this.owner.loading = false;
        TopScreenBannerView.buildIndicators(owner, banner);
        TopScreenBannerView.updateRankingVisibility(owner);
        TopScreenBannerView.updateAdapter(owner, banner);
    }

    private void showBanners2(ArrayList<TopScreenBanner> banner) {
        this.owner.loading = false;
        TopScreenBannerView.buildIndicators(owner, banner);
        TopScreenBannerView.updateRankingVisibility(owner);
        TopScreenBannerView.updateAdapter(owner, banner);
    }

    private void showBanners3(ArrayList<TopScreenBanner> banner) {
        this.owner.loading = false;
        TopScreenBannerView.buildIndicators(owner, banner);
        TopScreenBannerView.updateRankingVisibility(owner);
        TopScreenBannerView.updateAdapter(owner, banner);
    }

    private void showBanners4(ArrayList<TopScreenBanner> banner) {
        this.owner.loading = false;
        TopScreenBannerView.buildIndicators(owner, banner);
        TopScreenBannerView.updateRankingVisibility(owner);
        TopScreenBannerView.updateAdapter(owner, banner);
    }

    private void showBanners5(ArrayList<TopScreenBanner> banner) {
        this.owner.loading = false;
        TopScreenBannerView.buildIndicators(owner, banner);
        TopScreenBannerView.updateRankingVisibility(owner);
        TopScreenBannerView.updateAdapter(owner, banner);
    }

    /**
     * Menu path: the same steps, but the ranking row's visibility is not changed.
     */
    private void showBanners6(ArrayList<TopScreenBanner> banner) {
        this.owner.loading = false;
        TopScreenBannerView.buildIndicators(owner, banner);
        TopScreenBannerView.updateAdapter(owner, banner);
    }

    /**
     * Every case casts the result to a banner list, so a result that is not an ArrayList throws
     * ClassCastException here.
     */
    @Override
    public void onResult(Object object) {
        switch (this.mode) {
            case 1:
                showBanners((ArrayList<TopScreenBanner>) object);
                return;
            case 2:
                showBanners((ArrayList<TopScreenBanner>) object);
                return;
            case 3:
                showBanners((ArrayList<TopScreenBanner>) object);
                return;
            case 4:
                showBanners((ArrayList<TopScreenBanner>) object);
                return;
            case 5:
                showBanners((ArrayList<TopScreenBanner>) object);
                return;
            case 6:
                showBanners((ArrayList<TopScreenBanner>) object);
                return;
            default:
                showBanners((ArrayList<TopScreenBanner>) object);
        }
    }

    /**
     * On a tap, passes the banner's native protocol to NativeProtocolHandler, tagged
     * "TopScreenBanner/" plus the raw screen type, and then logs tap_top_screen_banner.
     */
    @Override
    public void onItemAction(View sender, Object object) {
        TopScreenBanner banner = (TopScreenBanner) object;
        NativeProtocolHandler.handleUrl(this.owner.context, banner.getNativeProtocol(), null, "TopScreenBanner/" + this.owner.topScreenType, banner, TopScreenBannerView.toScreenLabel(this.owner.topScreenType));
        String screenLabel = TopScreenBannerView.toScreenLabel(this.owner.topScreenType);
        Bundle applyIds = new Bundle();
        // The id gets a prefix, so banner 42 is sent as "id-42". top_screen_type carries the
        // toScreenLabel label: "chat" becomes チャット and "menu" becomes an empty string.
        applyIds.putString("banner_id", String.format("id-%s", banner.getId()));
        applyIds.putString("display_user_type", banner.getDisplayUserTypeName());
        applyIds.putString("top_screen_type", screenLabel);
        AppHelpers.logAnalyticsEventWithParams(this.owner.context, "tap_top_screen_banner", applyIds);
    }

    @Override
    public void onMenuSelected(View view, MenuInChatModel menuInChatModel) {
        TopScreenBanner banner = (TopScreenBanner) (Object) menuInChatModel;
    }

    /**
     * Clears loading, so after this runs loadBanners no longer blocks a new request for this
     * screen.
     */
    @Override
    public void onStart() {
        this.owner.loading = Boolean.FALSE;
    }
}
