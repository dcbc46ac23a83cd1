/*
 * Stores measurement events as typed blobs in a local SQLite table. initializeEarly must run
 * before add or reset, because it creates the open helper they use. The table itself is created on
 * the first writable open.
 */
package events;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The local store of measurement events waiting to be handed to the service. */
public class EventStorage {
    public final MeasurementHost host;
    private SQLiteOpenHelper helper;

    public EventStorage(MeasurementHost host) {
        this.host = host;
    }

    public void initializeEarly() {
        Context context = host.context;
        // The schema is at version 1 and onUpgrade does nothing, so no migration runs.
        helper = new SQLiteOpenHelper(context, "google_app_measurement_local.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS messages (type INTEGER NOT NULL, entry BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        host.initializedComponents.incrementAndGet();
    }

    public void add(int type, byte[] entry) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("entry", entry);
        helper.getWritableDatabase().insert("messages", null, values);
    }

    /** Drops every stored event, as when the app's configuration changed. */
    public void reset() {
        // A null where-clause deletes every row but keeps the table.
        helper.getWritableDatabase().delete("messages", null, null);
    }
}
