/*
 * TimerTask for VoiceCallActivity that hands one of two NewUserTutorialRunnable modes to the UI
 * thread on each run, chosen by its own mode.
 */
package jp.veltador.dallaren;

import java.util.TimerTask;

public final class VoiceCallCountdownTask extends TimerTask {

  public final VoiceCallActivity activity;

  public int mode;

  /**
   * コンストラクタ
   *
   * @param activity アクティビティ
   */
  public VoiceCallCountdownTask(VoiceCallActivity activity) {
    this(activity, 0);
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        // Mode 0 posts runnable mode 23; any other mode posts 24.
        activity.runOnUiThread(new NewUserTutorialRunnable(this, 23));
        break;
      default:
        activity.runOnUiThread(new NewUserTutorialRunnable(this, 24));
        break;
    }
  }

  public VoiceCallCountdownTask(VoiceCallActivity activity, int i) {
    mode = i;
    this.activity = activity;
  }

  /**
   * The Object argument is not used; this constructor only selects mode 1.
   */
  public VoiceCallCountdownTask(VoiceCallActivity activity, Object o) {
    this(activity, 1);
  }
}
