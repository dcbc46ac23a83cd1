package f0;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** The write lock of one cache key and how many writers hold or wait for it. */
public final class Entry {
    public final Lock lock = new ReentrantLock();
    public int refCount;
}
