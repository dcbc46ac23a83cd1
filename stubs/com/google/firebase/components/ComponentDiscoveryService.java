/* Stand-in for Firebase components (ComponentDiscoveryService): the service whose class the app's
 * component runtime names when it looks for registrars; it never runs. */
package com.google.firebase.components;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class ComponentDiscoveryService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
