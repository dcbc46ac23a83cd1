package app.event;

/** Takes a number from the ad code's event it listens to. */
public interface IntSink {
    void accept(int value);
}
