/*
 * Blocks touches on the view it is attached to until the default partner exists with a non-empty
 * name: returning true consumes the touch, while false lets the view handle it normally.
 */
package app.billing;

import android.view.MotionEvent;
import android.view.View;

import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;

public final class PartnerInfoTouchListener implements View.OnTouchListener {
    public final KarteController fragment;

    public PartnerInfoTouchListener(KarteController controller) {
        this.fragment = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        UserPartnerInfo defaultPartner = this.fragment.pagerAdapter.defaultPartnerInfo;
        boolean isNameValid = defaultPartner != null && !defaultPartner.isNameEmpty();
        return !isNameValid;
    }
}
