package components;

/**
 * The event publisher a component gets when it declared no events: it refuses to publish any.
 */
public final class DeferredHandler {
    public void publish(Object event) {
        throw new IllegalArgumentException(String.format("Attempting to publish an undeclared event %s.", event));
    }
}
