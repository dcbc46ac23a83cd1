/*
 * Final class whose static initializer calls toString on its own class literal once and discards
 * the result.
 */
package com.elvovia.ad.internal.adselector;

public final class AdSelector {

    static {
        AdSelector.class.toString();
    }
}
