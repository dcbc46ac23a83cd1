package com.google.android.gms.internal.ads;

/**
 * A value source backed by a measurement client: b_3 holds the client as c.
 */
public final class yn implements tx {
    public final Client b_3;

    public yn(Object client) {
        this.b_3 = new Client(client);
    }

    /** The client the value is read from. */
    public static final class Client {
        public final Object c;

        public Client(Object c) {
            this.c = c;
        }
    }
}
