/*
 * Receives every Tapjoy callback for one TapjoyAdPlacement and forwards it to the holder's current
 * listener when one is set. It then updates the holder's requesting, showPending and listener
 * fields. From these the holder can tell whether a request is still running and whether content
 * should be shown as soon as it arrives. onClick is neither forwarded nor acted on.
 */
package app.billing;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

public final class ForwardingPlacementListener implements TJPlacementListener
{
    public final TapjoyAdPlacement holder;
    
    public ForwardingPlacementListener(final TapjoyAdPlacement holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final TJPlacement tjPlacement) {
    }
    
    /**
     * After a dismiss the external listener is dropped, so later callbacks reach no caller until
     * showAd sets a new one. With retryOnDismiss set, a fresh request is started right away.
     */
    @Override
    public final void onContentDismiss(final TJPlacement tjPlacement) {
        final TJPlacementListener listener = this.holder.listener;
        if (listener != null) {
            listener.onContentDismiss(tjPlacement);
        }
        this.holder.listener = null;
        if (this.holder.retryOnDismiss) {
            this.holder.placement.requestContent();
        }
    }
    
    @Override
    public final void onContentReady(final TJPlacement tjPlacement) {
        final TJPlacementListener listener = this.holder.listener;
        if (listener != null) {
            listener.onContentReady(tjPlacement);
        }
        // When showAd asked for the ad before it was loaded, showPending makes the content appear
        // as soon as it is ready. In every case the request then counts as finished.
        if (this.holder.showPending) {
            tjPlacement.showContent();
        }
        this.holder.requesting = false;
    }
    
    @Override
    public final void onContentShow(final TJPlacement tjPlacement) {
        final TJPlacementListener listener = this.holder.listener;
        if (listener != null) {
            listener.onContentShow(tjPlacement);
        }
        // Clearing showPending once content is on screen keeps a later onContentReady from showing
        // it again.
        this.holder.showPending = false;
    }
    
    @Override
    public final void onPurchaseRequest(final TJPlacement tjPlacement, final TJActionRequest tjActionRequest, final String s) {
        final TJPlacementListener listener = this.holder.listener;
        if (listener != null) {
            listener.onPurchaseRequest(tjPlacement, tjActionRequest, s);
        }
    }
    
    @Override
    public final void onRequestFailure(final TJPlacement tjPlacement, final TJError tjError) {
        final TJPlacementListener listener = this.holder.listener;
        if (listener != null) {
            listener.onRequestFailure(tjPlacement, tjError);
        }
        // A failed request clears both flags, so the next loadAd may request again and no show is
        // left waiting.
        this.holder.requesting = false;
        this.holder.showPending = false;
    }
    
    @Override
    public final void onRequestSuccess(final TJPlacement tjPlacement) {
        final TJPlacementListener listener = this.holder.listener;
        if (listener != null) {
            listener.onRequestSuccess(tjPlacement);
        }
        // With no content available there is nothing to wait for, so both flags are reset here.
        // Otherwise they stay set until onContentReady or onRequestFailure.
        if (!tjPlacement.isContentAvailable()) {
            this.holder.requesting = false;
            this.holder.showPending = false;
        }
    }
    
    @Override
    public final void onRewardRequest(final TJPlacement tjPlacement, final TJActionRequest tjActionRequest, final String s, final int n) {
        final TJPlacementListener listener = this.holder.listener;
        if (listener != null) {
            listener.onRewardRequest(tjPlacement, tjActionRequest, s, n);
        }
    }
}
