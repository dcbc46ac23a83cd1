package factories;

/** Makes an object of the graph each time it is asked. */
public interface Factory {
    Object get();
}
