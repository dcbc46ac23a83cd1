/*
 * Final holder class whose only member is the nested BeaconListener interface, which declares no
 * methods.
 */
package com.elvovia.ad.internal.beacon;

public final class BeaconListenerHolder {

    public interface BeaconListener {}
}
