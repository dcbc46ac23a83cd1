package a7;

import g7.a_2;

/** An in-app message with the event that triggered it. */
public final class d {
    public final String trigger;
    public final a_2 message;

    public d(String trigger, a_2 message) {
        this.trigger = trigger;
        this.message = message;
    }
}
