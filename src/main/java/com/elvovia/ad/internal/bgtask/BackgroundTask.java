/*
 * Abstract base class with no members, extended by the final task classes CancelTask, DelayedTask,
 * OneShotTask, PeriodicTask and RetryTask.
 */
package com.elvovia.ad.internal.bgtask;

public abstract class BackgroundTask {}
