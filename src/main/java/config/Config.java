package config;

/** A numeric setting together with how it applies. */
public final class Config {
    public final int value;
    public final Mode mode;

    public Config(int value, Mode mode) {
        this.value = value;
        this.mode = mode;
    }
}
