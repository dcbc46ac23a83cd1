package outlier;

import java.util.concurrent.atomic.AtomicLong;

import app.lock.MultiTask;

/**
 * The call results of one address: the active counter takes new results while the inactive one
 * holds the last interval's; an ejected address stays out for a time that grows with each
 * ejection.
 */
public final class AddressTracker {
    public final DetectionConfig config;
    public MultiTask activeCounter;
    public MultiTask inactiveCounter;
    public long ejectionTime;
    public int ejectionMultiplier;
    private boolean ejected;

    public AddressTracker(DetectionConfig config, MultiTask activeCounter, MultiTask inactiveCounter) {
        this.config = config;
        this.activeCounter = activeCounter;
        this.inactiveCounter = inactiveCounter;
    }

    public long inactiveVolume() {
        return ((AtomicLong) inactiveCounter.payload).get() + ((AtomicLong) inactiveCounter.context).get();
    }

    public boolean isEjected() {
        return ejected;
    }

    public void eject(long now) {
        ejected = true;
        ejectionTime = now;
        ejectionMultiplier++;
    }

    public void unEject() {
        ejected = false;
    }
}
