/*
 * Final BackgroundTask subclass that declares no fields, constructors or methods.
 */
package com.elvovia.ad.internal.bgtask;

public final class PeriodicTask extends BackgroundTask {}
