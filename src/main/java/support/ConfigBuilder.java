package support;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigSnapshot;

/** Builds a config snapshot; values left unset are empty, and the fetch time is the default one. */
public class ConfigBuilder {
    public JSONObject configs = new JSONObject();
    public Date fetchTime = ConfigSnapshot.DEFAULT_FETCH_TIME;
    public JSONArray abtExperiments = new JSONArray();
    public long templateVersion;

    public ConfigBuilder(int kind) {
    }

    /** The snapshot holds a copy of the values, so later changes to this builder don't reach it. */
    public ConfigSnapshot build() throws JSONException {
        return new ConfigSnapshot(new JSONObject(configs.toString()), fetchTime, abtExperiments, templateVersion);
    }
}
