package app.dialog;

import jp.veltador.dallaren.couchdb.model.FortuneTeller;

/**
 * What the telephone start dialog asks of the screen behind it: start the call once the
 * microphone may be used, or close a voucher screen when the user backs out.
 */
public interface TellerDialogListener {
    void checkAudioPermission(FortuneTeller teller);

    void finishIfVoucher();
}
