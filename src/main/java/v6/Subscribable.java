package v6;

/** A source of events that starts sending them to each emitter that subscribes. */
public interface Subscribable {
    void g(l9.Emitter emitter);
}
