/*
 * Shows the can_not_connect_to_server string as a long toast; being a Runnable, it can be posted
 * to the UI thread.
 */
package app.billing;

import android.app.Activity;
import android.widget.Toast;

import jp.veltador.dallaren.R;

public final class ConnectErrorToast implements Runnable {
    public final Activity activity;

    public ConnectErrorToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.activity.getString(R.string.can_not_connect_to_server), 1).show();
    }
}
