package com.google.android.gms.internal.measurement;

/** Hands the events the service reports on to an app's event listener. */
public final class a1_2 implements n0_2 {
    public final s5.EventListener listener;

    public a1_2(s5.EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void i0(long timestamp, android.os.Bundle params, String origin, String name) {
        listener.onEvent(origin, name, params, timestamp);
    }
}
