package app.events2;

/** The kinds of storage a user may allow or deny measurement, each with its settings key. */
public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    public final String key;

    ConsentType(String key) {
        this.key = key;
    }
}
