/*
 * Single-method contract to start a telephone session for an account and teller.
 */
package app.api;

import app.dialog.BonusDialog;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

public interface TelephoneStarter {
    void startTelephone(long accountId, FortuneTeller teller, BonusDialog callback, TelephoneStarter starter);
}
