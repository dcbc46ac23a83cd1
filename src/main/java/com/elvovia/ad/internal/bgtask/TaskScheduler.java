/*
 * Final class in the bgtask package that declares no members of its own.
 */
package com.elvovia.ad.internal.bgtask;

public final class TaskScheduler {}
