/*
 * Captures the OS version, device model, locale and timezone offset once, in initialize. It then
 * counts itself among the host's initialized components.
 */
package events;

import android.os.Build;

import java.util.Locale;

/** The device facts sent with measurement reports. */
public class EnvironmentInfo {
    public final MeasurementHost host;
    public String osVersion;
    public String deviceModel;
    public String locale;
    public long timezoneOffsetMinutes;

    public EnvironmentInfo(MeasurementHost host) {
        this.host = host;
    }

    public void initialize() {
        osVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        Locale current = Locale.getDefault();
        // For example, English in the United States gives "en-us", and a locale without a country
        // gives "en-".
        locale = current.getLanguage().toLowerCase(Locale.ENGLISH) + "-" + current.getCountry().toLowerCase(Locale.ENGLISH);
        // The offset is taken at the current instant, so daylight saving is included; UTC+5:30
        // gives 330.
        timezoneOffsetMinutes = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000L;
        host.initializedComponents.incrementAndGet();
    }
}
