/*
 * toString returns OMTracking{eventType='null', trackingURL=null}. eventType is literal text
 * inside quotes, and trackingURL is a null String reference.
 */
package com.elvovia.ad.internal.ad.third_party;

public final class OMTracking {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OMTracking{");
        sb.append("eventType='");
        sb.append("null");
        sb.append('\'');
        sb.append(", trackingURL=");
        sb.append((String) null);
        sb.append('}');
        return sb.toString();
    }
}
