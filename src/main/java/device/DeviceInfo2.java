package device;

/**
 * The device facts a help-desk inquiry carries: the OS and model, and the free and total storage
 * in megabytes of the external (SD) and internal storage. ResultCallbackTask fills it.
 */
public final class DeviceInfo2 {
    public String osVersion;
    public String osName;
    public String model;
    public String brand;
    public String manufacturer;
    public long externalAvailableMegabytes;
    public long internalAvailableMegabytes;
    public long externalTotalMegabytes;
    public long internalTotalMegabytes;
}
