/*
 * Resetter that empties a pooled List; any object that is not a List throws ClassCastException.
 */
package app.pool;

import java.util.List;

public final class ListClearer implements Resetter {
    @Override
    public void reset(final Object object) {
        ((List) object).clear();
    }
}
