/*
 * Switches between successive upstream ActivityRunnable sources and carries the outstanding
 * request count over when one source replaces another. The inherited AtomicInteger is a
 * work-in-progress counter. The caller that moves it from 0 to 1 updates actual, requested and
 * unbounded directly, while other callers park their changes in pendingSubscription,
 * pendingRequested and pendingProduced and raise the counter so that drainLoop applies them.
 * drainLoop makes at most one request per run, after its loop ends.
 */
package app.reactive;

import app.callback.ActivityRunnable;
import app.net.stream.AbstractStream;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SubscriptionArbiter extends AtomicInteger implements ActivityRunnable {
    private static final long serialVersionUID = -2189523197179400958L;
    
    /**
     * Once set, it is never cleared; later setSubscription calls cancel the incoming source at
     * once.
     */
    public volatile boolean cancelled;
    
    /** Guarded by wip serialization. */
    public ActivityRunnable actual;
    /** Guarded by wip serialization. */
    public long requested;
    /** Guarded by wip serialization. */
    public boolean unbounded;
    
    public final AtomicReference<ActivityRunnable> pendingSubscription = new AtomicReference<ActivityRunnable>();
    public final AtomicLong pendingRequested = new AtomicLong();
    public final AtomicLong pendingProduced = new AtomicLong();
    
    /**
     * Only the caller that raises the counter from 0 runs drainLoop; the others leave their
     * increment as a signal that another pass is needed.
     */
    final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }

    public void resubscribe( ActivityRunnable affectedSubscription) {
        setSubscription(affectedSubscription);
    }

    @Override
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
            
            drain();
        }
    }
    
    final void drainLoop() {
        // Starts at 1 for the entry increment, and each pass subtracts what it consumed; for
        // example, two calls during a pass leave the counter at 2, forcing another pass that
        // subtracts 2.
        int missed = 1;
        
        long requestAmount = 0L;
        ActivityRunnable requestTarget = null;
        
        do {
            
            ActivityRunnable ps = pendingSubscription.get();
            // Reading before getAndSet avoids a write when nothing is pending.
            if (ps != null) {
                ps = pendingSubscription.getAndSet(null);
            }
            
            long pr = pendingRequested.get();
            if (pr != 0L) {
                pr = pendingRequested.getAndSet(0L);
            }
            
            long pp = pendingProduced.get();
            if (pp != 0L) {
                pp = pendingProduced.getAndSet(0L);
            }
            
            ActivityRunnable a = actual;
            
            if (cancelled) {
                if (a != null) {
                    a.cancel();
                    actual = null;
                }
                if (ps != null) {
                    ps.cancel();
                }
            } else {
                
                // accumulate the new request
                long r = requested;
                // Long.MAX_VALUE means unbounded and is never lowered by produced counts; for
                // example, requested 5 plus pending request 3 minus produced 2 gives 6.
                if (r != Long.MAX_VALUE) {
                    r = AbstractStream.saturatedAdd(r, pr);
                    if (r != Long.MAX_VALUE) {
                        // subtract the produced amount
                        r -= pp;
                        // Producing more than was requested is reported, and requested is clamped
                        // to 0.
                        if (r < 0) {
                            BillingCallback.reportMoreProduced(r);
                            r = 0;
                        }
                    }
                    requested = r;
                }
                
                // A new source replaces the old one, which is cancelled, and it is asked for the
                // whole outstanding amount r, not only the newly pending request.
                if (ps != null) {
                    if (a != null) {
                        a.cancel();
                    }
                    
                    actual = ps;
                    
                    if (r != 0L) {
                        requestAmount = AbstractStream.saturatedAdd(requestAmount, r);
                        requestTarget = ps;
                    }
                } else 
                if (a != null && pr != 0L) {
                    requestAmount = AbstractStream.saturatedAdd(requestAmount, pr);
                    requestTarget = a;
                }
                
            }
            missed = addAndGet(-missed);
        } while (missed != 0);
        
        // The single request is made after the loop, once the counter has dropped to 0.
        if (requestAmount != 0L) {
            requestTarget.request(requestAmount);
        }
    }
    
    /**
     * Subtracts delivered items from requested and does nothing once unbounded. The fast path
     * applies the change directly; otherwise the amount is added to pendingProduced through
     * getAndAddCapped and applied by drainLoop.
     */
    public final void produced(long n) {
        if (unbounded) {
            return;
        }
        if (get() == 0 && compareAndSet(0, 1)) {
            long r = requested;
            
            if (r != Long.MAX_VALUE) {
                r -= n;
                if (r < 0) {
                    BillingCallback.reportMoreProduced(r);
                    r = 0;
                }
                requested = r;
            }
            
            if (decrementAndGet() == 0) {
                return;
            }
            
            drainLoop();
            
            return;
        }
        
        AbstractStream.getAndAddCapped(pendingProduced, n);
        
        drain();
    }
    
    /**
     * On the fast path the old source is cancelled and the new one is asked for the current
     * requested amount after the counter is released. When a source is already pending, it is
     * cancelled on replacement, so only the latest pending source survives.
     */
    public final void setSubscription(ActivityRunnable s) {
        if (cancelled) {
            s.cancel();
            return;
        }
        
        if (s == null) {
            throw new NullPointerException("s is null");
        }
        
        if (get() == 0 && compareAndSet(0, 1)) {
            ActivityRunnable a = actual;
            
            if (a != null) {
                a.cancel();
            }
            
            actual = s;
            
            long r = requested;
            
            if (decrementAndGet() != 0) {
                drainLoop();
            }
            
            if (r != 0L) {
                s.request(r);
            }
            
            return;
        }
        
        ActivityRunnable a = pendingSubscription.getAndSet(s);
        if (a != null) {
            a.cancel();
        }
        drain();
    }
    
    @Override
    public final void request(long n) {
        if (BillingCallback.validate(n)) {
            if (unbounded) {
                return;
            }
            if (get() == 0 && compareAndSet(0, 1)) {
                long r = requested;
                
                if (r != Long.MAX_VALUE) {
                    r = AbstractStream.saturatedAdd(r, n);
                    if (r == Long.MAX_VALUE) {
                        unbounded = true;
                    }
                    requested = r;
                }
                
                ActivityRunnable a = actual;
                if (decrementAndGet() != 0) {
                    drainLoop();
                }
                
                if (a != null) {
                    a.request(n);
                }
                return;
            }
            
            AbstractStream.getAndAddCapped(pendingRequested, n);
            
            drain();
        }
    }
}
