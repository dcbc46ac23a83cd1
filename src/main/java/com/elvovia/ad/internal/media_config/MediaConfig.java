/*
 * Configuration holder whose no-argument constructor delegates to the three-string one with nulls.
 */
package com.elvovia.ad.internal.media_config;

public final class MediaConfig {

    public MediaConfig() {
        this(null, null, null);
    }

    public MediaConfig(String first, String second, String third) {
    }

}
