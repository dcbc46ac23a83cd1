/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutAnchor {
}
