/*
 * Final class that implements the memberless BeaconListener interface and adds nothing else.
 */
package com.elvovia.ad.internal.beacon;

public final class ClickBeacon implements BeaconListenerHolder.BeaconListener {}
