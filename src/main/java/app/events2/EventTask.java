package app.events2;

import events.ScheduledTask;

/** Runs a scheduled measurement task when posted. */
public final class EventTask {
    public final ScheduledTask service;

    public EventTask(ScheduledTask service) {
        this.service = service;
    }
}
