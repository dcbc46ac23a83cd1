/*
 * Runs one of two click actions on the point purchase screen, chosen by the type given at
 * construction. Type 0 sends one API request, guarded by the fragment's isRegistered flag. Every
 * other type passes a fixed native URL to NativeProtocolHandler.handleUrl with the fragment's
 * activity.
 */
package jp.veltador.dallaren.fragment;

import android.view.View;

import com.google.android.gms.internal.ads.w00;

import app.api.ApiTask;
import app.billing.NativeProtocolHandler;
import app.util.RequestFactory;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final PointPurchaseFragment fragment;

    public ActionClickListener(PointPurchaseFragment fragment, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // The flag is set before the request starts, so repeated taps send at most one
                // request; nothing in this class sets it back to false.
                if (!fragment.isRegistered) {
                    fragment.isRegistered = true;

                    final w00 callback = new w00(this, 25);
                    new ApiTask(new RequestFactory(24), callback,
                                fragment.getActivity(), false).execute();

                }
                break;
            default: {
                final String url = "native://open.view/glossom/offerwall";
                NativeProtocolHandler.handleUrl(fragment.getActivity(), url, null, "", null, null);
                }
                break;
        }
    }

}
