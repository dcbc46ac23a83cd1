package app.events2;

/** A measurement feature that the config can switch on, by its name. */
public final class ConfigFlag {
    public final String name;

    public ConfigFlag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
