package di;

/** Gives an object of the graph each time it is asked. */
public interface Binding {
    Object get();
}
