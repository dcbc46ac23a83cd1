package com.google.android.gms.internal.play_billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jp.veltador.dallaren.TelephoneProcessActivity;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import app.api.SerializerProvider;

/**
 * Marks kept on shared storage so that they outlive a reinstall: whether a product or an external
 * product was ever bought, and the user id the device first had. Also opens the call screen for a
 * telephone history.
 */
public final class g0_2 {
    private g0_2() {
    }

    private static File file(String folder, String name) {
        return new File(Environment.getExternalStorageDirectory().getPath() + "/" + folder + "/" + name);
    }

    /** True when an external product purchase was recorded on this device. */
    public static boolean f() {
        return file(".jp.examplesoft.dallaren", ".expurchase").exists();
    }

    /** True when a product purchase was recorded on this device. */
    public static boolean g() {
        return file(".jp.veltador.dallaren", ".history").exists();
    }

    /** The user id first recorded on this device, or "" when none was. */
    public static String h() {
        File file = file(".jp.veltador.dallaren", ".device_user_id");
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    /** Opens the call screen for the history with the teller called. */
    public static void i(Activity activity, TelephoneHistoryShort history, Object teller) {
        Intent intent = new Intent(activity, TelephoneProcessActivity.class);
        intent.putExtra("telephoneShort", SerializerProvider.createGson().getSerializer().toJson(history));
        intent.putExtra("fortuneTeller", SerializerProvider.createGson().getSerializer().toJson(teller));
        activity.startActivity(intent);
    }

    /** Records the device's user id. */
    public static void k(String userId) {
        File file = file(".jp.veltador.dallaren", ".device_user_id");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(userId.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
