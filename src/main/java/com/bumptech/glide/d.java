package com.bumptech.glide;

import android.content.Intent;

import jp.veltador.dallaren.IxrerexApp;

/**
 * Argument checks shared by the services, and the app-wide broadcast that tells open screens
 * to refresh (bookmarks, blocks, login bonus, auto scroll).
 */
public final class d {
    private d() {
    }

    public static void b(boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException();
        }
    }

    public static String f(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    public static <T> T j(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T k(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void m(boolean valid, String message) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }

    /** Sends the action to the receivers the app registered on its own context. */
    public static void u(String action) {
        IxrerexApp app = IxrerexApp.currentApp;
        if (app != null) {
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        }
    }
}
