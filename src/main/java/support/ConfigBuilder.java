package support;

import java.util.Date;

import org.json.JSONArray;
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

    public ConfigSnapshot build() {
        return new ConfigSnapshot(configs, fetchTime, abtExperiments, templateVersion);
    }
}
