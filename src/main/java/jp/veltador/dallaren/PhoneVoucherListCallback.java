/*
 * Receives the loaded phone vouchers and shows them. onResult swaps the result into the activity's
 * vouchers list and tells the adapter to redraw. Both callbacks reset loadStarted to false.
 */
package jp.veltador.dallaren;

import java.util.ArrayList;

import app.api.CompletionCallback;

public final class PhoneVoucherListCallback implements CompletionCallback {
    public final PhoneVoucherListActivity activity;

    public PhoneVoucherListCallback(PhoneVoucherListActivity phoneVoucherListActivity) {
        this.activity = phoneVoucherListActivity;
    }

    @Override // app.api.CompletionCallback
    public final void onResult(Object result) {
        ArrayList loadedVouchers = (ArrayList) result;
        PhoneVoucherListActivity phoneVoucherListActivity = this.activity;
        phoneVoucherListActivity.loadStarted = false;
        ArrayList vouchers = phoneVoucherListActivity.vouchers;
        // The list is cleared and refilled in place, so the list object held by the activity stays
        // the same and only its contents change.
        vouchers.clear();
        vouchers.addAll(loadedVouchers);
        phoneVoucherListActivity.adapter.notifyDataSetChanged();
    }

    @Override // app.api.CompletionCallback
    public final void onStart() {
        this.activity.loadStarted = false;
    }
}
