package app.support;

/**
 * The app part of an event: its execution, the custom and internal keys, whether it ran in the
 * background, and the screen orientation.
 */
public final class EventAppData extends EventApp {
    public final EventExecution execution;
    public final ReportList customAttributes;
    public final ReportList internalKeys;
    public final Boolean background;
    public final Integer uiOrientation;

    public EventAppData(EventExecution execution, ReportList customAttributes, ReportList internalKeys, Boolean background, Integer uiOrientation) {
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.uiOrientation = uiOrientation;
    }
}
