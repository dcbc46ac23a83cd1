package components;

/** Makes a component's instance from the container that holds what it declared it needs. */
public interface ComponentFactory {
    Object create(com.android.billingclient.api.o_2 container);
}
