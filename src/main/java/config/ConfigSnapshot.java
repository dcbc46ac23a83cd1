package config;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One remote config as fetched or given as defaults: its values, when it was fetched, the
 * experiments it carries and its personalization metadata. It is kept as one JSON object.
 */
public final class ConfigSnapshot {
    /** The fetch time of configs that were never fetched, such as the defaults. */
    public static final Date DEFAULT_FETCH_TIME = new Date(0L);

    public final JSONObject values;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;
    public final long templateVersion;

    public ConfigSnapshot(JSONObject values, Date fetchTime, JSONArray abtExperiments, long templateVersion) {
        this(values, fetchTime, abtExperiments, new JSONObject(), templateVersion);
    }

    public ConfigSnapshot(JSONObject values, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata,
            long templateVersion) {
        this.values = values;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
        this.templateVersion = templateVersion;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("configs_key", values).put("fetch_time_key", fetchTime.getTime())
                .put("abt_experiments_key", abtExperiments).put("personalization_metadata_key", personalizationMetadata)
                .put("template_version_number_key", templateVersion);
    }

    public static ConfigSnapshot fromJson(JSONObject json) throws JSONException {
        return new ConfigSnapshot(json.getJSONObject("configs_key"), new Date(json.getLong("fetch_time_key")),
                json.optJSONArray("abt_experiments_key") != null ? json.getJSONArray("abt_experiments_key") : new JSONArray(),
                json.optJSONObject("personalization_metadata_key") != null
                        ? json.getJSONObject("personalization_metadata_key") : new JSONObject(),
                json.optLong("template_version_number_key"));
    }
}
