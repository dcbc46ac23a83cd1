package i0;

import app.wallet.util.WalletAdapter;

/** Loads a URL model over the network, reusing the URLs worked out before from its cache. */
public final class UrlLoader implements h0.ModelLoader {
    public final WalletAdapter cache;

    public UrlLoader(WalletAdapter cache) {
        this.cache = cache;
    }
}
