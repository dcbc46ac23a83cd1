/*
 * Implements every Tapjoy placement callback with an empty body, so it can be passed wherever a
 * TJPlacementListener is required when none of the placement events need handling.
 */
package jp.veltador.dallaren;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

/** Tapjoy の空リスナ。全コールバックが空処理。 */
public final class NoOpPlacementListener implements TJPlacementListener {
    public NoOpPlacementListener() {
    }

    @Override
    public void onClick(TJPlacement placement) {
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
    }

    @Override
    public void onContentReady(TJPlacement placement) {
    }

    @Override
    public void onContentShow(TJPlacement placement) {
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
    }

    /**
     * Failures are dropped as well, so a caller using this listener gets no signal when a
     * placement request fails.
     */
    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
    }

    /**
     * Reward requests are ignored here, so this listener grants no item or quantity.
     */
    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
    }
}
