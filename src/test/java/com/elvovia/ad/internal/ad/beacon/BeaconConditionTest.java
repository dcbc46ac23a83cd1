package com.elvovia.ad.internal.ad.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * Impression conditions are told apart by their area ratio to a millionth, no finer.
 */
public class BeaconConditionTest {

    @Test
    public void areaRatiosEqualToAMillionthMakeOneCondition() {
        BeaconCondition half = new BeaconCondition(2, 2, 1000L, 0.5);
        BeaconCondition nearlyHalf = new BeaconCondition(2, 2, 1000L, 0.5000004);
        assertEquals(half, nearlyHalf);
        assertEquals(half.hashCode(), nearlyHalf.hashCode());
        assertNotEquals(half, new BeaconCondition(2, 2, 1000L, 0.500001));
        assertNotEquals(half, new BeaconCondition(1, 2, 1000L, 0.5));
    }
}
