/*
 * Final class extending BackgroundTask with no members of its own.
 */
package com.elvovia.ad.internal.bgtask;

public final class OneShotTask extends BackgroundTask {}
