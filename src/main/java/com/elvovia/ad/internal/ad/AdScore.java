/*
 * Renders a fixed debug string, always AdScore{ccId=null, score=0}, because toString appends
 * constants and reads no fields.
 */
package com.elvovia.ad.internal.ad;

public final class AdScore {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdScore{");
        sb.append("ccId=");
        sb.append((Object) null);
        sb.append(", score=");
        sb.append(0);
        sb.append('}');
        return sb.toString();
    }
}
