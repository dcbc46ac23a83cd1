/*
 * IMAGE maps to 1, MOVIE to 2 and NOT_LOADED to 3, and any other constant keeps Java's default 0;
 * the array has one slot per constant, so every ordinal indexes it.
 */
package com.elvovia.ad.internal.context;

import com.elvovia.ad.CreativeType;

public final class CreativeTypeSwitchMap {

    // Maps CreativeType ordinals to switch case indices.
    public static final int[] creativeTypeSwitchMap = new int[CreativeType.values().length];

    static {
        // Each entry has its own try, so a constant that is absent at run time raises
        // NoSuchFieldError for that entry alone and the rest are still filled.
        try {
            creativeTypeSwitchMap[CreativeType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            creativeTypeSwitchMap[CreativeType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            creativeTypeSwitchMap[CreativeType.NOT_LOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
