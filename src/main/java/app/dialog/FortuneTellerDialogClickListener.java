/*
 * Handles three clickable views of StartPhoneDialogFragment by kind, reading the owner's mode,
 * fortuneTeller and listener. Kind 0 opens the phone FAQ page, kind 1 asks the listener to check
 * the audio permission for the teller, and other kinds ask it to finishIfVoucher; the listener is
 * cast to TellerDialogListener.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import jp.veltador.dallaren.PhoneFAQWebPageActivity;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

public final class FortuneTellerDialogClickListener implements View.OnClickListener
{
    public final int kind;
    public final StartPhoneDialogFragment owner;
    
    public FortuneTellerDialogClickListener(StartPhoneDialogFragment owner, int n) {
        this.kind = n;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.owner.startActivity(new Intent(this.owner.getActivity(), PhoneFAQWebPageActivity.class));
                // In FREE_VOUCHER mode the dialog stays open behind the FAQ page; in NORMAL it is
                // dismissed.
                if (this.owner.mode != CacheKey.FREE_VOUCHER) {
                    this.owner.dismiss();
                }
                return;
            }
            case 1: {
                FortuneTeller fortuneTeller = this.owner.fortuneTeller;
                // && binds tighter than ||, so the test is (teller with a required point) or (mode
                // not NORMAL); for example FREE_VOUCHER with a null teller still passes and hands
                // null to checkAudioPermission.
                if (fortuneTeller != null && fortuneTeller.getTellerRequiredPoint() != null || this.owner.mode != CacheKey.NORMAL) {
                    if (this.owner.listener != null) {
                        this.owner.getDialog();
                        this.owner.getTag();
                        ((TellerDialogListener) this.owner.listener).checkAudioPermission(this.owner.fortuneTeller);
                        this.owner.dismiss();
                        return;
                    }
                }
                // Reached when the test fails or no listener is attached; the dialog closes
                // without a callback.
                this.owner.dismiss();
                return;
            }
            default: {
                // Dismisses in both branches; the callback runs first when a listener exists.
                if (this.owner.listener == null) {
                    this.owner.dismiss();
                } else {
                    this.owner.getDialog();
                    this.owner.getTag();
                    ((TellerDialogListener) this.owner.listener).finishIfVoucher();
                    this.owner.dismiss();
                }
                return;
            }
        }
    }
}
