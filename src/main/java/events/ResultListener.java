package events;

/** Publishes the events a component declared to the components that subscribed to them. */
public interface ResultListener {
    void publish(Object event);
}
