/*
 * Declares a final class with no members: no fields, constructors or methods.
 */
package com.elvovia.ad.internal.ad.format_config;

public final class FormatRules {
}
