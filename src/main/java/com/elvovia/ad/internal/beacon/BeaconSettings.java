/*
 * Another final class in the beacon package that declares no members at all.
 */
package com.elvovia.ad.internal.beacon;

public final class BeaconSettings {}
