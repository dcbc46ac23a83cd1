/*
 * Returns the constant CustomLayoutCondition{timeRange=null, soundCondition=null,
 * playbackCondition=null}. The first value comes from a null reference and the other two from
 * literal text.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutCondition {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomLayoutCondition{");
        sb.append("timeRange=");
        sb.append((Object) null);
        sb.append(", soundCondition=");
        sb.append("null");
        sb.append(", playbackCondition=");
        sb.append("null");
        sb.append('}');
        return sb.toString();
    }
}
