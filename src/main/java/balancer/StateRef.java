package balancer;

/** A value that can be replaced in place, such as a subchannel's last reported state. */
public final class StateRef {
    public Object value;

    public StateRef(Object value) {
        this.value = value;
    }
}
