package app.sensor;

import jp.veltador.dallaren.MessagesUpdaterActivity;

import app.schedule.RepeatHistoryTask;

/**
 * The polling task a chat screen schedules while it is in front; see RepeatHistoryTask.
 */
public final class SessionStore extends RepeatHistoryTask {
    public SessionStore(MessagesUpdaterActivity activity) {
        super(activity);
    }
}
