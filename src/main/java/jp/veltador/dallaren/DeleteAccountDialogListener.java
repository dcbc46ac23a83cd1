/*
 * Handles a button press in the account-deletion dialog of DeleteAccountActivity, with actionKind
 * choosing the action. Kind 0 reads the chosen reason and the free comment from the activity's
 * views. If a reason is chosen, it sends them through ApiTask, with a MultiCallbackHandler for the
 * reply. Any other kind wipes local state (app preferences, the Firebase push token, two token
 * flags, the FAQ issue table) and then restarts at SplashScreenActivity. Both paths dismiss the
 * dialog first.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiTask;
import app.api.ApiRequest2;
import app.api.CompletionCallback;

import com.google.android.gms.internal.ads.y60;
import com.google.firebase.messaging.FirebaseMessaging;

import jp.veltador.dallaren.fragment.ResultCallbackTask;

import app.faqdb.FaqDatabase;

public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; 0 submits the deletion request and every other value runs the local
     * reset.
     */
    public final int actionKind;
    public final DeleteAccountActivity activity;

    public DeleteAccountDialogListener(DeleteAccountActivity deleteAccountActivity, int i) {
        this.actionKind = i;
        this.activity = deleteAccountActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionKind;
        DeleteAccountActivity deleteAccountActivity = this.activity;
        switch (i2) {
            case 0:
                dialogInterface.dismiss();
                String comment = deleteAccountActivity.commentEdit.getText().toString();
                String reason = "";
                // Index i3 must be valid in both checkIcons and optionTitles. The loop does not
                // stop at a match, so when several icons are visible (getVisibility() 0 is
                // View.VISIBLE), the title of the last one wins.
                for (int i3 = 0; i3 < deleteAccountActivity.checkIcons.size(); i3++) {
                    if (((ImageView) deleteAccountActivity.checkIcons.get(i3)).getVisibility() == 0) {
                        reason = ((TextView) deleteAccountActivity.optionTitles.get(i3)).getText().toString();
                    }
                }
                // With no visible check icon the reason stays empty, and the dialog closes without
                // any request being sent.
                if (!reason.isEmpty()) {
                    MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(this, 1);
                    new ApiTask((ApiRequest2) new y60(reason, comment), (CompletionCallback) multiCallbackHandler, (Context) deleteAccountActivity, true).execute(new Void[0]);
                    return;
                }
                return;
            default:
                // Clears local account data and restarts from the splash screen.
                dialogInterface.dismiss();
                ((SharedPreferences) IxrerexApp.instance.appModule.source).edit().clear().apply();
                FirebaseMessaging.getInstance().deleteToken();
                // The target of ResultCallbackTask kind 4 is cast to SharedPreferences. Both flags
                // are written with commit(), so they are stored before the restart below.
                Object prefs = new ResultCallbackTask(deleteAccountActivity.getApplicationContext(), 4).target;
                SharedPreferences.Editor edit = ((SharedPreferences) prefs).edit();
                edit.putBoolean("cleartoken", true);
                edit.commit();
                SharedPreferences.Editor edit2 = ((SharedPreferences) prefs).edit();
                edit2.putBoolean("alreadycleartoken", false);
                edit2.commit();
                SQLiteOpenHelper helper = FaqDatabase.getHelper(deleteAccountActivity.getApplicationContext());
                SQLiteDatabase writableDatabase = null;
                // If the database cannot be opened, the error is only printed and the issue table
                // is left as it was.
                try {
                    writableDatabase = helper.getWritableDatabase();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
                if (writableDatabase != null) {
                    // endTransaction sits in finally, so the transaction is ended even when delete
                    // throws. A delete with a null where-clause removes every row.
                    writableDatabase.beginTransaction();
                    try {
                        writableDatabase.delete("issue", null, null);
                        writableDatabase.setTransactionSuccessful();
                    } finally {
                        writableDatabase.endTransaction();
                    }
                    writableDatabase.close();
                }
                Intent intent = new Intent(deleteAccountActivity, (Class<?>) SplashScreenActivity.class);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the splash
                // screen starts in a fresh task with the old activities cleared.
                intent.setFlags(268468224);
                deleteAccountActivity.startActivity(intent);
                return;
        }
    }
}
