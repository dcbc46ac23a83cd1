package app.support;

import java.util.Collection;

/**
 * The fixed list of product parameters a purchase flow is started with.
 */
public final class PayloadCollection extends ListWrapper {
    public PayloadCollection(Collection source) {
        super(source);
    }
}
