package com.google.android.gms.internal.ads;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zze;

import java.util.ArrayList;

/**
 * Ad errors by code, nested bundles of the ad request, and the offline counters the ad
 * signals keep in their store.
 */
public final class s00 {
    private s00() {
    }

    private static final String[] COUNTERS = {"failed_requests", "total_requests", "", "completed_requests"};

    private static long statistic(SQLiteDatabase db, String name) {
        try (Cursor cursor = db.query("offline_signal_statistics", new String[]{"value"},
                "statistic_name = ?", new String[]{name}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    /** A counter of the offline store: 0 failed, 1 total, 3 completed requests. */
    public static int a(SQLiteDatabase db, int counter) {
        return (int) statistic(db, COUNTERS[counter]);
    }

    /** The bundle under the key, created and stored when there is none. */
    public static Bundle b(Bundle parent, String key) {
        Bundle child = parent.getBundle(key);
        if (child == null) {
            child = new Bundle();
            parent.putBundle(key, child);
        }
        return child;
    }

    /** Resets a counter of the offline store. */
    public static void E(SQLiteDatabase db, String name) {
        ContentValues values = new ContentValues();
        values.put("value", 0);
        db.update("offline_signal_statistics", values, "statistic_name = ?", new String[]{name});
    }

    public static long l(SQLiteDatabase db) {
        return statistic(db, "last_successful_request_time");
    }

    /** The stored signal records, oldest first. */
    public static ArrayList<byte[]> v(SQLiteDatabase db) {
        ArrayList<byte[]> signals = new ArrayList<>();
        try (Cursor cursor = db.query("offline_signal_contents", new String[]{"serialized_proto_data"},
                null, null, null, null, "timestamp ASC")) {
            while (cursor.moveToNext()) {
                signals.add(cursor.getBlob(0));
            }
        }
        return signals;
    }

    /** The ad error of a code: 1 internal error, 3 no fill, anything else invalid request. */
    public static zze y(int code, String message, zze cause) {
        if (message == null) {
            message = code == 1 ? "Internal error." : code == 3 ? "No fill." : "Invalid request.";
        }
        return new zze(code, message, "com.google.android.gms.ads", cause, null);
    }
}
