package app.support;

import app.pool.Resetter;

/**
 * The resetter FactoryPools gives a pool when the caller names none. Kind 23 is the default: the
 * pooled objects keep their state, since each one clears itself when it is acquired again.
 */
public final class PoolSizing implements Resetter {
    public final int kind;
    public final int size;

    public PoolSizing(int kind, int size) {
        this.kind = kind;
        this.size = size;
    }

    @Override
    public void reset(Object object) {
    }
}
