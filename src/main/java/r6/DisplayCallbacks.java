package r6;

/** The callbacks of one in-app message display, told of its impression, clicks and dismissal. */
public interface DisplayCallbacks {
}
