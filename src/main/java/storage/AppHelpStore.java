package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.List;

import app.faqdb.FaqDatabase;
import app.faqdb.FaqWriter;

import data.Issue;

import jp.veltador.dallaren.fragment.ResultCallbackTask;

/** The help desk's kept data: the user's name in its preferences, FAQs and inquiries in its database. */
public class AppHelpStore {
    private final Context context;

    public AppHelpStore(Context context, int kind) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) new ResultCallbackTask(context, 4).target;
    }

    public String getUserName() {
        return prefs().getString("username", "");
    }

    private SQLiteDatabase open() {
        try {
            return FaqDatabase.getInstance(context).getWritableDatabase();
        } catch (SQLiteException e) {
            return null;
        }
    }

    /** Drops the stored FAQs, so that the next list comes from the server. */
    public void clearFaq() {
        SQLiteDatabase db = open();
        if (db == null) {
            return;
        }
        try {
            db.delete("faqitem", null, null);
        } finally {
            db.close();
        }
    }

    /** Replaces the stored inquiries by the given ones. */
    public void saveIssues(List<?> issues) {
        SQLiteDatabase db = open();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            db.delete("issue", null, null);
            FaqWriter writer = new FaqWriter(db);
            for (Object issue : issues) {
                writer.insert((Issue) issue);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
