/*
 * Mutable holder pairing a string value with a priority that starts at 1.
 */
package app.core;

public final class NamedEntry {
    public String value;
    public int priority = 1;
}
