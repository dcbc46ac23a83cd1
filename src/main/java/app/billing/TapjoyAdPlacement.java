/*
 * Wraps one Tapjoy placement. loadAd requests content only for a logged-in user whose token is not
 * empty. showAd stores the caller's listener and sets showPending, then either shows content that
 * is already ready or loads it, so that ForwardingPlacementListener shows it when it arrives. That
 * listener's callbacks reset the flags.
 */
package app.billing;

import android.app.Application;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.User;

public class TapjoyAdPlacement
{
    public TJPlacement placement;
    public final String placementId;
    public boolean requesting;
    public boolean retryOnDismiss;
    public boolean showPending;
    public TJPlacementListener listener;

    public TapjoyAdPlacement(String placementId) {
        this.placement = null;
        this.requesting = false;
        this.showPending = false;
        this.retryOnDismiss = false;
        this.placementId = placementId;
    }

    public final void loadAd(Application application) {
        // A request already running is not repeated, and the TJPlacement is created once and then
        // reused.
        if(this.requesting)
            return;

        User user = IxrerexApp.getLoggedInUser();
        if (user != null && !user.isTokenEmpty() && !user.isNullUser()) {
            if(this.placement == null)
                this.placement = new TJPlacement(application, this.placementId, new ForwardingPlacementListener(this));
            requesting = true;
            placement.requestContent();
        }
    }

    public final void showAd(Application application, TJPlacementListener listener) {
        this.listener = listener;
        this.showPending = true;
        // A running request, or content that is not both available and ready, sends the call
        // through loadAd. If a request is running, loadAd returns at once and showPending leads to
        // the show later.
        if(this.requesting || this.placement == null || !this.placement.isContentAvailable() || !this.placement.isContentReady())
            this.loadAd(application);
        else
            this.placement.showContent();

    }
}
