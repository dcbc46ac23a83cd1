package com.elvovia.ad.internal.ad.beacon;

public final class BeaconMarker {
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof BeaconMarker) {
			// Comparing against another BeaconMarker fails with a NullPointerException.
			throw new NullPointerException();
		}
		return false;
	}
	
	/**
	 * Always throws, so a BeaconMarker cannot serve as a hash key.
	 */
	@Override
	public int hashCode() {
		throw new NullPointerException();
	}
	
}
