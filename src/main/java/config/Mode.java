package config;

/** How a setting applies: as the default, or overriding the stored value. */
public enum Mode {
    DEFAULT,
    OVERRIDE
}
