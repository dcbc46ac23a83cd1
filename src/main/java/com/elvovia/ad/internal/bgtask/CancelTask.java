/*
 * Final subclass of BackgroundTask that adds no fields or methods.
 */
package com.elvovia.ad.internal.bgtask;

public final class CancelTask extends BackgroundTask {}
