/*
 * Mutable holder of four nullable Integer version parts, each null until assigned.
 */
package app.core;

public final class VersionCode
{
    public Integer major;
    public Integer minor;
    public Integer patch;
    public Integer build;
}
