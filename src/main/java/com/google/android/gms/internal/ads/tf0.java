package com.google.android.gms.internal.ads;

/** Work posted to a handler; the kind picks what is done: 15 reads a stream's volume again. */
public final class tf0 implements Runnable {
    private final Object target;
    private final int kind;

    public tf0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((xg1) target).update();
                break;
        }
    }
}
