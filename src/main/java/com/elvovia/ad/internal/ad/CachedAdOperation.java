/*
 * Builds the constant text CachedAdOperation{operationType=null, nextPlayableTimestampMs=null,
 * ccId=null}, with each value appended as a constant.
 */
package com.elvovia.ad.internal.ad;

public final class CachedAdOperation {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CachedAdOperation{");
        sb.append("operationType=");
        sb.append("null");
        sb.append(", nextPlayableTimestampMs=");
        // A null cast to Object selects append(Object), which writes the text null.
        sb.append((Object) null);
        sb.append(", ccId=");
        sb.append((Object) null);
        sb.append('}');
        return sb.toString();
    }
}
