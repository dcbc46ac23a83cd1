/*
 * Shows or hides a voucher banner as its app bar scrolls. At offset 0, with the bar fully
 * expanded, the banner's visibility follows its dismissed flag. At any other offset the banner is
 * set to visibility 4.
 */
package jp.veltador.dallaren;

import com.google.android.material.appbar.AppBarLayout;

import jp.veltador.dallaren.view.PhoneVoucherBannerView;

public final class VoucherBannerOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final PhoneVoucherBannerView bannerView;

    public VoucherBannerOffsetListener(PhoneVoucherBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        PhoneVoucherBannerView bannerView = this.bannerView;
        if (verticalOffset == 0) {
            // A dismissed banner stays at visibility 4 even when the bar is expanded, so dismissal
            // holds across scrolls.
            bannerView.setVisibility(!bannerView.dismissed ? 0 : 4);
        } else {
            bannerView.setVisibility(4);
        }
    }

}
