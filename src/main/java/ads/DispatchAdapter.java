package ads;

import android.content.BroadcastReceiver;

/**
 * A receiver of the ads code, registered so that only this app can send to it; each subclass
 * handles the broadcasts it is registered for.
 */
public abstract class DispatchAdapter extends BroadcastReceiver {
}
