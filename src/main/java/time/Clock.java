package time;

/** Gives the time in nanoseconds, so that timed logic can be tested with a set time. */
public interface Clock {
    long now();

    Clock SYSTEM = System::nanoTime;
}
