package com.google.android.gms.internal.play_billing;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jp.veltador.dallaren.MultiModeApiCallback;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import app.api.AsyncLoader;
import app.net.IntModel;

/**
 * Marks kept on shared storage so that they outlive a reinstall: whether a product or an external
 * product was ever bought, and the user id the device first had. Also starts the call of a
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

    /** Asks for the call's token of the history with the teller called; the answer opens the call screen. */
    public static void i(Activity activity, TelephoneHistoryShort history, Object teller) {
        new AsyncLoader(new IntModel((int) history.getId(), 23), new MultiModeApiCallback(3, activity, history, teller), activity, true).execute();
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
