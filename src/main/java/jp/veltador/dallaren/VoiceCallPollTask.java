/*
 * TimerTask for VoiceCallActivity that, on each run, posts a NewUserTutorialRunnable in mode 22 to
 * the activity's handler.
 */
package jp.veltador.dallaren;

import java.util.TimerTask;

import app.api.ApiTask;

public final class VoiceCallPollTask extends TimerTask {

  public final VoiceCallActivity activity;

  public int attempts;

  public boolean busy;

  public ApiTask task;

  public VoiceCallPollTask(VoiceCallActivity activity) {
    this.activity = activity;
    this.attempts = 0;
    busy = false;
  }

  @Override
  public void run() {
    // The field is reset to null on every run, before the runnable is posted.
    task = null;
    activity.handler.post(new NewUserTutorialRunnable(VoiceCallPollTask.this, 22));
  }
}
