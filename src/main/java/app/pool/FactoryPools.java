/*
 * Builds FactoryPools backed by a thread-synchronized pool of the given size, each one sharing the
 * same static resetter instance.
 */
package app.pool;

import androidx.core.util.Pools;

import app.support.PoolSizing;

public abstract class FactoryPools {

    public static final PoolSizing defaultResetter = new PoolSizing(23, 0);


    public static FactoryPool createPool(int maxPoolSize, ObjectFactory factory) {
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool(maxPoolSize);
        return new FactoryPool(pool, factory, defaultResetter);
    }

}//- FactoryPools
