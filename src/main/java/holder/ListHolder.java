package holder;

/**
 * A fragment, of either fragment kind, that a share dialog is opened from instead of an activity.
 */
public final class ListHolder {
    public final Object fragment;

    public ListHolder(Object fragment) {
        this.fragment = fragment;
    }
}
