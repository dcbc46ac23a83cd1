/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.elvovia.ad.internal.ad.third_party;

public final class OMAdEvent {
}
