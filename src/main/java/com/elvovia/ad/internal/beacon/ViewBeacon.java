/*
 * Final BeaconListener implementation with no fields or methods of its own.
 */
package com.elvovia.ad.internal.beacon;

public final class ViewBeacon implements BeaconListenerHolder.BeaconListener {}
