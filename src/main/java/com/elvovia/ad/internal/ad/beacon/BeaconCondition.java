package com.elvovia.ad.internal.ad.beacon;

/**
 * Information about screen areas and duration to track Impression of an Ad.
 */
public final class BeaconCondition {
    /**
     * Clock types other than 1 and 2, or strategies other than 1 to 3, fail with a NullPointerException.
     */
    @Override
    public int hashCode() {
        int clockTypeHash;
        if (eventClockType == 1) {
            clockTypeHash = 1;
        } else if (eventClockType == 2) {
            clockTypeHash = 2;
        } else {
            throw new NullPointerException();
        }
        int strategyHash;
        if (measurementStrategy == 1) {
            strategyHash = 1;
        } else if (measurementStrategy == 2) {
            strategyHash = 2;
        } else if (measurementStrategy == 3) {
            strategyHash = 3;
        } else {
            throw new NullPointerException();
        }
        // Int arithmetic wraps on overflow. Casting eventThresholdMs keeps only its low 32 bits,
        // so 1 and 4294967297 hash alike while equals tells them apart.
        return ((strategyHash + (clockTypeHash + 2969) * 2969) * 2969 + (int) eventThresholdMs) * 2969
                + eventThresholdAreaRatioE6;
    }

    /**
     * Values are stored as given; any clock type or strategy is accepted here and only rejected
     * later by hashCode.
     */
    public BeaconCondition(
            int eventClockType,
            int measurementStrategy,
            long eventThresholdMs,
            double eventThresholdAreaRatio) {
        this.eventClockType = eventClockType;
        this.measurementStrategy = measurementStrategy;
        this.eventThresholdMs = eventThresholdMs;
        this.eventThresholdAreaRatio = eventThresholdAreaRatio;
        // The cast truncates toward zero, e.g. 0.1234567 gives 123456. NaN gives 0, and ratios
        // above about 2147.48 clamp to Integer.MAX_VALUE.
        this.eventThresholdAreaRatioE6 = (int) (1000000 * eventThresholdAreaRatio);
    }

    /**
     * The clock type used for eventThresholdMs.
     */
    public final int eventClockType;

    /**
     * The strategy to decide if an event is raised.
     */
    public final int measurementStrategy;

    /**
     * The threshold of event in unit of millis as measured by eventClockType.
     */
    public final long eventThresholdMs;

    /**
     * The area in the screen to be registered as event.
     */
    public final double eventThresholdAreaRatio;

    /**
     * The rounded eventThresholdAreaRatio in unit of 1e-6 to be used in equals and hashcode.
     */
    public final int eventThresholdAreaRatioE6;

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null. Unlike hashCode, equals accepts any clock type or strategy
        // value.
        if (!(obj instanceof BeaconCondition)) {
            return false;
        }
        BeaconCondition o = (BeaconCondition) obj;
        // compare rounded eventThresholdAreaRatio for consistency with hashcode()
        return eventClockType == o.eventClockType &&
                measurementStrategy == o.measurementStrategy &&
                eventThresholdMs == o.eventThresholdMs &&
                eventThresholdAreaRatioE6 == o.eventThresholdAreaRatioE6;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BeaconCondition{");
        sb.append("eventClockType=");
        // Unknown codes print as null here instead of throwing as in hashCode.
        sb.append(eventClockType == 1 ? "MOVIE" :
                eventClockType == 2 ? "REAL" : "null");
        sb.append(", measurementStrategy=");
        sb.append(measurementStrategy == 1 ? "ACCUMULATION" :
                measurementStrategy == 2 ? "SUCCESSION" :
                measurementStrategy == 3 ? "MOVIE_POSITION" : "null"
        );
        sb.append(", eventThresholdMs=");
        sb.append(eventThresholdMs);
        sb.append(", eventThresholdAreaRatio=");
        // Prints the raw ratio, not the truncated E6 value used for equality.
        sb.append(eventThresholdAreaRatio);
        sb.append("}");
        return sb.toString();
    }
}
