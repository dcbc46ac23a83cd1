/*
 * Immutable holder of a single KeyTable reference, set once in the constructor and exposed as a
 * public final field.
 */
package app.chat.model;

import app.wallet.util.WalletAdapter;

public final class KeyHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final KeyTable key;

    public KeyHolder(KeyTable key) {
        this.key = key;
    }


    static {
        new WalletAdapter(12);
    }

} //- KeyHolder
