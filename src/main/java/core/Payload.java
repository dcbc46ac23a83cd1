package core;

/** Data handed to a merged callback together with its code. */
public class Payload {
    public final Object data;

    public Payload(Object data) {
        this.data = data;
    }
}
