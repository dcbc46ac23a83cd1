package app.support;

/**
 * The device part of a crash report event.
 */
public abstract class EventDevice {
}
