/*
 * Declares a final helper class with no fields, methods or constructors of its own.
 */
package com.elvovia.ad.internal.ad_check;

public final class AdCheckHelper {}
