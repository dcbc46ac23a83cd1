package app.abt;

import com.google.firebase.abt.AbtException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One experiment an app takes part in: which experiment and variant, the event that triggers it,
 * when it started and how long it waits for its trigger and lives. As a map each value is text,
 * times in milliseconds.
 */
public final class ExperimentInfo {
    static final String[] KEYS = { "experimentId", "variantId", "experimentStartTime", "triggerTimeoutMillis",
            "timeToLiveMillis" };

    public final String experimentId;
    public final String variantId;
    public final String triggerEvent;
    public final Date startTime;
    public final long triggerTimeoutMillis;
    public final long timeToLiveMillis;

    public ExperimentInfo(String experimentId, String variantId, String triggerEvent, Date startTime,
            long triggerTimeoutMillis, long timeToLiveMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTime = startTime;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public Map<String, String> asMap() {
        Map<String, String> map = new HashMap<>();
        map.put("experimentId", experimentId);
        map.put("variantId", variantId);
        map.put("triggerEvent", triggerEvent);
        map.put("experimentStartTime", Long.toString(startTime.getTime()));
        map.put("triggerTimeoutMillis", Long.toString(triggerTimeoutMillis));
        map.put("timeToLiveMillis", Long.toString(timeToLiveMillis));
        return map;
    }

    /** Throws unless every value but the trigger event is there. */
    public static void validate(Map<String, String> map) throws AbtException {
        for (String key : KEYS) {
            if (!map.containsKey(key)) {
                throw new AbtException();
            }
        }
    }

    public static ExperimentInfo fromMap(Map<String, String> map) throws AbtException {
        validate(map);
        try {
            return new ExperimentInfo(map.get("experimentId"), map.get("variantId"), map.get("triggerEvent"),
                    new Date(Long.parseLong(map.get("experimentStartTime"))),
                    Long.parseLong(map.get("triggerTimeoutMillis")), Long.parseLong(map.get("timeToLiveMillis")));
        } catch (NumberFormatException e) {
            throw new AbtException();
        }
    }
}
