/*
 * Final class in the context package with no declared members.
 */
package com.elvovia.ad.internal.context;

public final class ContextCache {}
