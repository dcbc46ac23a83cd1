/*
 * Pool wrapper that creates objects with its factory when the inner pool is empty, keeps a
 * Poolable's released flag in step with whether it is handed out, and resets each object through
 * the Resetter before returning it to the inner pool.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    public final Pools.Pool pool;
    public final ObjectFactory factory;
    public final Resetter resetter;

    public FactoryPool(Pools.SynchronizedPool pool, ObjectFactory factory, Resetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public Object acquire() {
        Object object = this.pool.acquire();
        if (object == null) {
            object = this.factory.create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + object.getClass());
            }
        }

        if (object instanceof Poolable) {
            ((Poolable) object).getState().released = false;
        }

        return object;
    }

    @Override
    public boolean release(final Object object) {
        if (object instanceof Poolable) {
            ((Poolable) object).getState().released = true;
        }

        this.resetter.reset(object);
        // Returns the inner pool's answer, which is false when it is full; the object has been
        // reset and flagged released even then.
        return this.pool.release(object);
    }
}
