/*
 * Declares a final class whose only member is an empty public constructor.
 */
package com.elvovia.ad.internal.ad;

public final class AdValidator {

    public AdValidator() {

    }

}
