package config;

/** Why configs are fetched, as sent in the fetch request's header. */
public enum FetchType {
    BASE("BASE"),
    REALTIME("REALTIME");

    private final String value;

    FetchType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
