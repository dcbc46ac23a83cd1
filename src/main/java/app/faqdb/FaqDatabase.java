package app.faqdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The help desk's database on the device: the FAQ items, the user's issues and their messages,
 * and what the user has read and liked.
 */
public final class FaqDatabase extends SQLiteOpenHelper {
    private static final String NAME = "apphelp.db";
    private static final int VERSION = 1;
    private static FaqDatabase instance;

    private FaqDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    /** The one helper of the app, made on first use. */
    public static synchronized FaqDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new FaqDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public static FaqDatabase open(Context context) {
        return getInstance(context);
    }

    public static FaqDatabase getHelper(Context context) {
        return getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE faqitem (faq_id INTEGER PRIMARY KEY, question TEXT, answer TEXT, display_order INTEGER)");
        db.execSQL("CREATE TABLE issue (issue_id TEXT PRIMARY KEY, title TEXT, body TEXT, status INTEGER)");
        db.execSQL("CREATE TABLE message (issue_id TEXT, message_id TEXT UNIQUE, content TEXT, sender_type INTEGER, status INTEGER, created_at TEXT)");
        db.execSQL("CREATE TABLE faqlocal (faq_id INTEGER, referenced INTEGER, liked INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
