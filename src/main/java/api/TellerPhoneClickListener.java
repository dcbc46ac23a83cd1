package api;

import android.view.View;

import app.api.TellerActions;

/**
 * The phone button of a teller's detail: it checks the teller's status again before going on.
 * Mode 0 is the button of an active teller (expects the teller still active and starts the call),
 * mode 1 that of a paused teller (expects the pause and offers a call request).
 */
public final class TellerPhoneClickListener implements View.OnClickListener {
    public final TellerActions actions;
    public final int mode;

    public TellerPhoneClickListener(TellerActions actions, int mode) {
        this.actions = actions;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        actions.requestPhoneCall(mode == 0 ? 1 : 0);
    }
}
