/*
 * Builds three BeaconCondition objects at class initialization that differ only in the last
 * argument: 0.0, 0.5 and 1.0.
 */
package com.elvovia.ad.internal.beacon;

import com.elvovia.ad.internal.ad.beacon.BeaconCondition;

public final class BeaconPresets {

    static {
        new BeaconCondition(2, 2, 0L, 0.0);
        new BeaconCondition(2, 2, 0L, 0.5);
        new BeaconCondition(2, 2, 0L, 1.0);
    }
}
