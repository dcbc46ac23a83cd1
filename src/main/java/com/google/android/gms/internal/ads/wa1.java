package com.google.android.gms.internal.ads;

/**
 * Builds one message: c is the message being built, d tells that it was handed out by d(), so
 * that f() must copy it before the next change.
 */
public class wa1 {
    /** A message a builder can copy. */
    public abstract static class Message implements Cloneable {
        public Message copy() {
            try {
                return (Message) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public Object c;
    public boolean d;

    public wa1(Message message) {
        this.c = message;
    }

    public final void f() {
        c = ((Message) c).copy();
    }

    public final Object d() {
        d = true;
        return c;
    }
}
