package app.support;

/**
 * An exception: its type and reason, its frames, its cause, and how many causes were left out.
 */
public final class EventExceptionData extends EventException {
    public final String type;
    public final String reason;
    public final ReportList frames;
    public final EventException causedBy;
    public final Integer overflowCount;

    public EventExceptionData(String type, String reason, ReportList frames, EventException causedBy, Integer overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
