package jp.veltador.dallaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.mediation.nativeAds.a_2;

/**
 * The banner of a teller's telephone voucher. Its close button hides the banner for good once a
 * close listener is set.
 */
public class PhoneVoucherBannerView extends FrameLayout {
    public CloseBannerListener closeBannerListener;
    /** Set once the user closed the banner; it then stays hidden. */
    public boolean dismissed;

    public PhoneVoucherBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setContentDescription("閉じる");
        close.setOnClickListener(new a_2(this, 25));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setCloseBannerListener(CloseBannerListener listener) {
        this.closeBannerListener = listener;
    }
}
