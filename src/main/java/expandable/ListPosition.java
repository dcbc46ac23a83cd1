package expandable;

/**
 * A row of an expandable list: its type (2 a group header, 1 a child), its group, its child
 * index within the group (-1 for a header) and its flat position.
 */
public final class ListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int type;
    public final int groupIndex;
    public final int childIndex;
    public final int flatPosition;

    private ListPosition(int type, int groupIndex, int childIndex, int flatPosition) {
        this.type = type;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.flatPosition = flatPosition;
    }

    public static ListPosition obtain(int type, int groupIndex, int childIndex, int flatPosition) {
        return new ListPosition(type, groupIndex, childIndex, flatPosition);
    }
}
