package app.events2;

/** The measurement features that campaign handling asks the config about. */
public final class ScrollListener {
    /** Whether an sfmc_id alone makes a link a campaign. */
    public static final ConfigFlag sfmcIdFlag = new ConfigFlag("measurement.sfmc_id_campaign");
    /** Whether a referrer with campaign parameters is logged as a campaign event. */
    public static final ConfigFlag referrerEventFlag = new ConfigFlag("measurement.referrer_campaign_event");

    private ScrollListener() {
    }
}
