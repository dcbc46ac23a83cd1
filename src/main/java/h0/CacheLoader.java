package h0;

import app.wallet.util.WalletAdapter;

/** A loader that reuses the values worked out before for a model and size, from its cache. */
public final class CacheLoader implements ModelLoader {
    public final WalletAdapter cache;
    public final int kind;

    public CacheLoader(WalletAdapter cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }
}
