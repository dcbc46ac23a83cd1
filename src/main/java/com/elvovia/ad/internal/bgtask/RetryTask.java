/*
 * Final subclass of BackgroundTask that adds no members to it.
 */
package com.elvovia.ad.internal.bgtask;

public final class RetryTask extends BackgroundTask {}
