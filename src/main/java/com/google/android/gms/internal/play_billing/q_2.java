package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.h_2;

/**
 * The billing client's log and the reading of the Play Store's reply bundles: response code and
 * debug message.
 */
public final class q_2 {
    /** Number of processors, read once; the billing code only touches it to load the class. */
    public static final int a = Runtime.getRuntime().availableProcessors();

    private q_2() {
    }

    /** The reply's response code; a missing code counts as an error (6). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            d(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        e(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The result of a billing activity as a billing result. */
    public static h_2 b(Intent intent, String tag) {
        if (intent == null) {
            e(tag, "Got null intent!");
            return new h_2(6, 1, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        return new h_2(a(extras, tag), 1, c(extras, tag));
    }

    /** The reply's debug message, empty when there is none. */
    public static String c(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        if (message == null) {
            d(tag, "getDebugMessageFromBundle() got null response code, assuming OK");
            return "";
        }
        if (message instanceof String) {
            return (String) message;
        }
        e(tag, "Unexpected type for debug message: " + message.getClass().getName());
        return "";
    }

    public static void d(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message);
        }
    }

    public static void f(String tag, String message, Throwable error) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, error);
        }
    }
}
