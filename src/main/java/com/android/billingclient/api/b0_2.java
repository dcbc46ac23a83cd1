/*
 * Thread factory with four modes, chosen by which constructor ran. Mode 0 numbers billing threads,
 * and mode 1 gives each thread one fixed name and wraps tasks in TaskRunnable. Mode 2 records
 * consent worker threads in a shared ConsentThreadState. Mode 3 names threads with a prefix plus
 * an AtomicLong counter and wraps runnables in RunnableWrapper.
 */
package com.android.billingclient.api;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import core.ConsentThreadState;
import lock.RunnableWrapper;
import tasks.TaskRunnable;

public final class b0_2 implements ThreadFactory {
    // Selects the naming strategy used by newThread.
    public final int b;
    /**
     * Holds a ThreadFactory in modes 0 and 1, the ConsentThreadState in mode 2, and the name
     * prefix in mode 3.
     */
    public final Object c;
    /**
     * Holds the AtomicInteger counter, the fixed thread name, a label string or the AtomicLong
     * counter, for modes 0 to 3 in turn.
     */
    public final Serializable d;

    public b0_2() {
        this.b = 0;
        this.c = Executors.defaultThreadFactory();
        this.d = new AtomicInteger(1);
    }

    public b0_2(String name) {
        this.b = 1;
        this.c = Executors.defaultThreadFactory();
        this.d = name;
    }

    public b0_2(String prefix, AtomicLong atomicLong) {
        this.b = 3;
        this.c = prefix;
        this.d = atomicLong;
    }

    public b0_2(ConsentThreadState consentState) {
        this.b = 2;
        this.c = consentState;
        this.d = "Google consent worker";
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.b) {
            case 0:
                AtomicInteger atomicInteger = (AtomicInteger) this.d;
                Thread newThread = ((ThreadFactory) this.c).newThread(runnable);
                // The counter starts at 1, so successive threads are named PlayBillingLibrary-1,
                // PlayBillingLibrary-2 and so on; getAndIncrement keeps each number distinct even
                // across threads.
                newThread.setName("PlayBillingLibrary-" + atomicInteger.getAndIncrement());
                return newThread;
            case 1:
                TaskRunnable task = new TaskRunnable(runnable, 0);
                Thread namedThread = ((ThreadFactory) this.c).newThread(task);
                namedThread.setName((String) this.d);
                return namedThread;
            case 2:
                ConsentThreadState consentState = (ConsentThreadState) this.c;
                consentState.getClass();
                Thread thread = new Thread(runnable, androidx.media3.common.f_2.f(34, "Google consent worker #", consentState.threadCount.getAndIncrement()));
                // Only the most recently created thread is kept, and through a weak reference, so
                // the state does not keep it alive.
                consentState.workerThread = new WeakReference(thread);
                return thread;
            default:
                Thread prefixedThread = Executors.defaultThreadFactory().newThread(new RunnableWrapper(runnable));
                // With prefix "worker-" and a counter at 0 this yields worker-0, then worker-1.
                prefixedThread.setName((String) this.c + ((AtomicLong) this.d).getAndIncrement());
                return prefixedThread;
        }
    }
}
