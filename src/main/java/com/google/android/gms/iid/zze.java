package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;

/**
 * A service that handles each intent it is started with off the main thread, through an intent
 * dispatcher; subclasses say what handling an intent means.
 */
public abstract class zze extends Service {
    public abstract void handleIntent(Intent intent);
}
