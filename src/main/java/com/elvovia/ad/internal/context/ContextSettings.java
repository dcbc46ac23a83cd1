/*
 * Final class in the context package with no declared fields or methods.
 */
package com.elvovia.ad.internal.context;

public final class ContextSettings {}
