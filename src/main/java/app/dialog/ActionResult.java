/*
 * Picks which of two result screens MissionClearDialog shows when created.
 */
package app.dialog;

/**
 * ミッションクリアダイアログで表示する結果の種類
 */
public enum ActionResult {
    ACTION_DONE,
    ACTION_COMPLETE
}
