package app.ads;

/**
 * The privacy settings the ad requests are made under: with restricted data processing, no
 * session id is sent with the ad code's reports.
 */
public final class ConfigHolder {
    private final boolean restricted;

    public ConfigHolder(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean isRestricted() {
        return restricted;
    }
}
