package result;

/** How a piece of work ended. */
public enum Status {
    SUCCESS
}
