/*
 * Routes a view click by the mode set at construction: mode 0 calls handleClick on an AdHost
 * target, and any other mode refreshes a KarteController's pager user and reloads its profile.
 */
package app.billing;

import android.view.View;

import app.receiver.AdHost;
import jp.veltador.dallaren.IxrerexApp;

public final class ClickDelegate implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickDelegate(Object obj, int i10) {
        this.mode = i10;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((AdHost) this.target).handleClick();
                return;
            default:
                KarteController karteController = (KarteController) this.target;
                // The user is reassigned first so the adapter holds the current logged-in user
                // when loadProfile runs.
                karteController.pagerAdapter.user = IxrerexApp.getLoggedInUser();
                karteController.loadProfile();
                return;
        }
    }
}
