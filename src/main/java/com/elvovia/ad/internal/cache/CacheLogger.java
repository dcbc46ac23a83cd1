/*
 * Final class whose static initializer calls toString on its own class literal once and discards
 * the result.
 */
package com.elvovia.ad.internal.cache;

public final class CacheLogger {

    static {
        CacheLogger.class.toString();
    }
}
