package app.registry;

import core.Settings;

/**
 * Holds a single Settings, created at class load and shared through a static field.
 */
public abstract class SettingsHolder {

    public static final Settings settings = new Settings();

}
