package app.pool;

/**
 * An object that FactoryPool hands out and takes back; its state records whether it is in the
 * pool, so a use after release can be told apart.
 */
public interface Poolable {

    State getState();

    /** Whether the object has been handed back to its pool. */
    final class State {
        public volatile boolean released;
    }
}
