package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

import app.faqdb.FaqDatabase;
import app.faqdb.FaqWriter;

import data.Issue;
import tokens.TokenStore;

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

    /** The stored inquiries, newest first as the server listed them. */
    public ArrayList<Issue> loadItems() {
        ArrayList<Issue> issues = new ArrayList<>();
        SQLiteDatabase db = open();
        if (db == null) {
            return issues;
        }
        try (Cursor cursor = db.query("issue", new String[] {"issue_id", "title", "body", "status"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                Issue issue = new Issue();
                issue.id = cursor.getString(0);
                issue.title = cursor.getString(1);
                issue.body = cursor.getString(2);
                issue.status = cursor.getInt(3);
                issues.add(issue);
            }
        } finally {
            db.close();
        }
        return issues;
    }

    /** Keeps a new push token, which the help desk is told of at its next registration. */
    public void registerToken(String token) {
        new TokenStore(context, 0).setDeviceToken(token);
        prefs().edit().putBoolean("sentregistrationid", false).commit();
    }
}
