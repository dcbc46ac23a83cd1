package com.elvovia.ad;

/**
 * Starts the StringBuilder that the SDK's toString methods append to.
 */
public final class AdStringBuilderFactory {

    private AdStringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
