/*
 * Tracks the cursor position of the activity's message field through accessibility events, writing
 * it back onto the activity.
 */
package jp.veltador.dallaren;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class ChatAccessibilityDelegate extends View.AccessibilityDelegate {
  public final FortuneTellingHistoryProcessActivity activity;

  public ChatAccessibilityDelegate(FortuneTellingHistoryProcessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void sendAccessibilityEvent(View host, int eventType) {
    // The event is always dispatched first, so normal accessibility behaviour holds even when
    // tracking is off.
    super.sendAccessibilityEvent(host, eventType);
    // While tracking is disabled, selection changes leave cursorPosition unchanged.
    if (!activity.selectionTrackingEnabled) {
      return;
    }
    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
      // 選択位置が変わったときのカーソル位置を保持する
      activity.cursorPosition = activity.messageEditText.getSelectionStart();
    }
  }
}
