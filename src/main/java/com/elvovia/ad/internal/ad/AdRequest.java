/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.elvovia.ad.internal.ad;

public final class AdRequest {
}
