/*
 * Shows one of two error alerts with only an OK button on the activity of a PlacementListener, and
 * is run through that listener's handler. Mode 0 says today's video viewing has ended. Any other
 * mode reports a loading error and asks the user to check the connection and restart. Neither
 * alert is shown if the activity is already finishing.
 */
package app.billing;

import android.app.AlertDialog;

public final class ErrorDialogTask implements Runnable {

    public final int mode;
    public final PlacementListener owner;

    public ErrorDialogTask(PlacementListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (!owner.activity.isFinishing()) {
                    new AlertDialog.Builder(owner.activity)
                            .setTitle("エラー")
                            .setMessage("本日の動画視聴は終了しました")
                            .setPositiveButton("OK", null)
                            .show();
                }
                break;
            default:
                if (!owner.activity.isFinishing()) {
                    new AlertDialog.Builder(owner.activity)
                            .setTitle("ローディングエラー")
                            .setMessage("ローディング中にエラーが発生しました。通信環境を確かめて再度起動してください。")
                            .setPositiveButton("OK", null)
                            .show();
                }
                break;
        }
    }
}
