/*
 * Declares a final class with no fields, constructors or methods at all.
 */
package com.elvovia.ad.internal.ad.beacon;

public final class BeaconSettings {
}
