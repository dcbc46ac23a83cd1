package f9;

/** Turns one value into another. */
public interface c_2 {
    Object apply(Object input);
}
