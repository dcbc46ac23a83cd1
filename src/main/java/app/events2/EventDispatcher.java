package app.events2;

import app.api.TelephoneStarter;
import app.api.TellerActions;
import app.dialog.BonusDialog;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

/**
 * Asks once, after the delay it was posted with, whether the teller has answered the request:
 * the starter checks the request and starts the consultation or waits on. Nothing is asked once
 * the consultation has started or the screen is closing.
 */
public final class EventDispatcher implements Runnable {
    public final long requestId;
    public final TelephoneStarter starter;
    public final TellerActions actions;
    public final FortuneTeller teller;
    public final BonusDialog dialog;

    public EventDispatcher(long requestId, TelephoneStarter starter, TellerActions actions, FortuneTeller teller, BonusDialog dialog) {
        this.requestId = requestId;
        this.starter = starter;
        this.actions = actions;
        this.teller = teller;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (actions.started || actions.activity.isFinishing()) {
            return;
        }
        starter.startTelephone(requestId, teller, dialog, starter);
    }
}
