/*
 * Implements BeaconListenerHolder.BeaconListener, which has no methods, and declares no members
 * itself.
 */
package com.elvovia.ad.internal.beacon;

public final class ImpressionBeacon implements BeaconListenerHolder.BeaconListener {}
