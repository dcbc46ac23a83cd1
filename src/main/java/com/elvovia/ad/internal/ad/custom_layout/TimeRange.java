/*
 * Returns the constant TimeRange{timeRangeType=null, startPlayTimeMs=null, endPlayTimeMs=null}.
 * The type is literal text and both times are appended as null references.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class TimeRange {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TimeRange{");
        sb.append("timeRangeType=");
        sb.append("null");
        sb.append(", startPlayTimeMs=");
        sb.append((Object) null);
        sb.append(", endPlayTimeMs=");
        sb.append((Object) null);
        sb.append('}');
        return sb.toString();
    }
}
