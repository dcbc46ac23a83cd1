package com.google.android.gms.internal.ads;

/**
 * A listener that keeps the screen part it reports to; the merged callbacks that list screens
 * hand to their adapters extend it, so that a later step can reach that part again.
 */
public class ListenerHolder {
    public final Object owner;

    public ListenerHolder(Object owner) {
        this.owner = owner;
    }
}
