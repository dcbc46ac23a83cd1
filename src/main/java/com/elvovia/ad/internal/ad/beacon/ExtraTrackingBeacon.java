/*
 * Produces a fixed description, ExtraTrackingBeacon{extraTrackingEventType=null,
 * beaconCondition=null, url='null'}, and reads no fields.
 */
package com.elvovia.ad.internal.ad.beacon;

public final class ExtraTrackingBeacon {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ExtraTrackingBeacon{");
        sb.append("extraTrackingEventType=");
        sb.append((Object) null);
        sb.append(", beaconCondition=");
        // String.valueOf turns the null reference into the text null before it is appended.
        sb.append(String.valueOf((Object) null));
        sb.append(", url='");
        // The String cast selects append(String), which writes null for a null reference.
        sb.append((String) null);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
