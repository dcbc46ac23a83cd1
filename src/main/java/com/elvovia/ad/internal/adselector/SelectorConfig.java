/*
 * Final class in the adselector package with no declared fields, constructors or methods.
 */
package com.elvovia.ad.internal.adselector;

public final class SelectorConfig {}
