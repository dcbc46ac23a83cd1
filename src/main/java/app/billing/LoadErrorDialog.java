/*
 * Runnable that shows a loading-error alert with a single OK button on the PlacementListener's
 * activity. It does nothing once that activity has been destroyed.
 */
package app.billing;

import androidx.appcompat.app.AlertDialog;

public final class LoadErrorDialog implements Runnable {
    public final PlacementListener holder;

    public LoadErrorDialog(PlacementListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        PlacementListener holder = this.holder;
        if (holder.activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(holder.activity).setTitle("ローディングエラー")
                .setMessage("ローディング中にエラーが発生しました。通信環境を確かめて再度起動してください。")
                .setPositiveButton("OK", null).show();
    }
}
