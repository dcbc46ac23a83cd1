package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler whose dispatch goes through a(), so that a subclass can wrap every message. Kind 3
 * keeps its thread's looper busy: each message sends the next one a second later, which lets the
 * thread drop what the last message held.
 */
public class tw0 extends Handler {
    public final int kind;

    public tw0(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void dispatchMessage(Message msg) {
        a(msg);
    }

    public void a(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 3) {
            sendMessageDelayed(obtainMessage(), 1000);
        }
    }
}
