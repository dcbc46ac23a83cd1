package sorting;

/** An item ordered by its priority, higher first, and then by its name. */
public class SortableItem {
    public final String name;
    public final int priority;

    public SortableItem(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public int compareWith(SortableItem other) {
        if (priority != other.priority) {
            return Integer.compare(other.priority, priority);
        }
        return name.compareTo(other.name);
    }
}
