package jp.veltador.dallaren.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.json.JSONObject;

/**
 * Receives the latest published version for AppUpdateChecker (its request names "marketCb") and,
 * when the installed app is behind, offers the store page. Skipping stores the version under
 * "aqs.skip", which AppUpdateChecker then no longer reports.
 */
final class AppMarketService$Handler implements DialogInterface.OnClickListener {
    public final int mode;
    public final AppUpdateChecker checker;
    /** The version offered by the dialog on screen. */
    public String version;

    public AppMarketService$Handler(AppUpdateChecker checker, int mode) {
        this.mode = mode;
        this.checker = checker;
    }

    /** Called with the parsed response; a failed request gives a null json and nothing happens. */
    public final void marketCb(String url, JSONObject json, Object status) {
        Activity activity = checker.activity;
        if (json == null || activity == null || activity.isFinishing()) {
            return;
        }
        String latest = json.optString("version", "");
        checker.lastVersion = latest;
        if (latest.isEmpty() || !checker.isUpdateRequired(latest)) {
            return;
        }
        version = latest;
        new AlertDialog.Builder(activity)
                .setTitle("アップデートのお知らせ")
                .setMessage("新しいバージョン(" + latest + ")が公開されています。")
                .setPositiveButton("アップデート", this)
                .setNeutralButton("このバージョンをスキップ", this)
                .setNegativeButton("あとで", this)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = checker.activity;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checker.marketUrl)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            checker.skipped = true;
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("aqs.skip", version).apply();
        }
        dialog.dismiss();
    }
}
