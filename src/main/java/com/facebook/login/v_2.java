package com.facebook.login;

import android.content.Context;

import app.events.InternalEventLogger;

/**
 * The login flow's event logger: b records the flow's own events, such as its heartbeat.
 */
public final class v_2 {
    public final InternalEventLogger b;

    public v_2(Context context) {
        this.b = new InternalEventLogger(context);
    }
}
