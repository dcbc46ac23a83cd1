package app.encoding;

import app.api.CompletionCallback;
import app.billing.KarteController;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.couchdb.model.User;

/**
 * Hears the karte's fields saved: the user the server answers with becomes the signed-in user and
 * the page that sent them says so.
 */
public final class UpdateCallback implements CompletionCallback {
    public final KarteController controller;
    /** Whether the user had registered before this save. */
    public final boolean wasRegistered;
    public final int position;

    public UpdateCallback(KarteController controller, boolean wasRegistered, int position) {
        this.controller = controller;
        this.wasRegistered = wasRegistered;
        this.position = position;
    }

    @Override
    public void onResult(Object result) {
        AbstractStream.setLoginedUser((User) result);
        controller.showSavedDialog(position);
    }

    @Override
    public void onStart() {
    }
}
