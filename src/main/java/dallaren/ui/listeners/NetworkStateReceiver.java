/*
 * Reacts to broadcasts by showing or hiding the host activity's no-internet layout, depending on
 * whether an active network exists, using the activity's show and hide animations.
 */
package dallaren.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import jp.veltador.dallaren.extendables.IxrerexActivity;

public final class NetworkStateReceiver extends BroadcastReceiver {
    public final int mode;

    public final IxrerexActivity ixrerexActivity;

    public NetworkStateReceiver(IxrerexActivity ixrerexActivity, int i) {
        this.mode = i;
        this.ixrerexActivity = ixrerexActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Mode 0 only reads a constant, so a receiver built with it leaves the layout untouched.
        switch (this.mode) {
            case 0:
                int index = IxrerexActivity.DEFAULT_INDEX;
                return;
            default:
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                connectivityManager.getNetworkInfo(0);
                // Any non-null active network counts as connected. The layout is animated away
                // only when it is VISIBLE, so a layout that is already hidden is left alone.
                if (activeNetworkInfo != null) {
                    int index2 = IxrerexActivity.DEFAULT_INDEX;
                    View layout = this.ixrerexActivity.noInternetLayout;
                    if (layout != null && layout.getVisibility() == 0) {
                        this.ixrerexActivity.noInternetLayout.startAnimation(this.ixrerexActivity.hideAnimation);
                        return;
                    }
                    return;
                }
                int index3 = IxrerexActivity.DEFAULT_INDEX;
                View layout2 = this.ixrerexActivity.noInternetLayout;
                if (layout2 != null) {
                    // With no active network, a GONE layout is brought in through the show
                    // animation, while an INVISIBLE or VISIBLE one is simply set visible.
                    if (layout2.getVisibility() == 8) {
                        this.ixrerexActivity.noInternetLayout.startAnimation(this.ixrerexActivity.showAnimation);
                        return;
                    }
                    this.ixrerexActivity.noInternetLayout.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
