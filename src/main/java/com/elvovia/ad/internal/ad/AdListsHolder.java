/*
 * Defines a final class whose constructor copies CreativeType.MOVIE into a local variable and
 * creates three empty ArrayLists, storing none of them in fields.
 */
package com.elvovia.ad.internal.ad;

import com.elvovia.ad.CreativeType;

import java.util.ArrayList;

public final class AdListsHolder {

    public AdListsHolder() {
        CreativeType frequentCreativeType = CreativeType.MOVIE;

        new ArrayList<>();

        new ArrayList<>();

        new ArrayList<>();
    }
}
