/*
 * The mode b_3, fixed at construction, decides which role this class plays, and c holds that
 * role's string: a join separator, a ranking type filter, a product type, a password or an
 * exception message. Through execute it acts as an API request. Modes 6 and 7 go to c(), which
 * fetches a teller ranking and parses each entry with the shared gson. Every other mode creates a
 * user account on the server with c as the password and stores the result in shared preferences.
 */
package com.android.billingclient.api;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.format.DateFormat;

import androidx.media3.common.f_2;

import com.google.android.gms.internal.play_billing.g0_2;
import com.google.gson.JsonIOException;
import com.tapjoy.Tapjoy;

import app.security.PasswordHasher;

import j$.util.Objects;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.api.UnreadCounts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class i_2 implements com.google.gson.internal.l_2, ApiRequest2 {
    /**
     * c() and execute switch on this mode; the no-arg constructor uses 9 and the String-only
     * constructor uses 3.
     */
    public final int b_3;
    public String c;

    public i_2(int b_3) {
        this.b_3 = b_3;
    }

    /**
     * Appends the iterator's items to the builder, separated by {@code c}.
     */
    public final void a(StringBuilder str, Iterator iterator) {
        try {
            // The first item gets no separator, and each later item is preceded by c: items
            // "a","b","c" with c=", " produce "a, b, c". An empty iterator leaves the builder
            // unchanged.
            if (iterator.hasNext()) {
                Object next = iterator.next();
                // A null item throws NullPointerException, and items already appended stay in the
                // builder.
                Objects.requireNonNull(next);
                CharSequence unsafeAppendable = next instanceof CharSequence ? (CharSequence) next : next.toString();
                ((Appendable) str).append(unsafeAppendable);
                while (iterator.hasNext()) {
                    ((Appendable) str).append((CharSequence) this.c);
                    Object next2 = iterator.next();
                    Objects.requireNonNull(next2);
                    CharSequence unsafeAppendable2 = next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString();
                    ((Appendable) str).append(unsafeAppendable2);
                }
            }
        } catch (IOException e) {
            // StringBuilder's append never actually throws IOException, so reaching this line
            // would be an internal error.
            throw new AssertionError(e);
        }
    }

    /**
     * Mode 6 reads the mail ranking; mode 7 and every other mode read the telephone ranking.
     */
    public final ArrayList c() throws IOException, IxrerexException, JSONException {
        String type = "";
        switch (this.b_3) {
            case 6:
                // When c is null the request has no query; c="weekly" would request
                // "fortune_tellers/mail_ranking?type=weekly".
                if (this.c != null) {
                    type = "?type=" + this.c;
                }

                JSONObject json = HttpHelper.getJson("fortune_tellers/mail_ranking" + type);
                // optBoolean returns false when "ok" is missing, so an absent flag is treated as a
                // failure.
                if (!json.optBoolean("ok")) {
                    throw new IxrerexException("@todo");
                } else {
                    JSONArray tellers = json.getJSONArray("fortune_tellers");
                    ArrayList<FortuneTellerShort> tellerList = new ArrayList<>();
                    for (int i = 0; i < tellers.length(); i++) {
                        JSONObject fortuneTeller = tellers.getJSONObject(i);
                        // Each array element is turned back into text and parsed into a
                        // FortuneTellerShort, keeping the server's order.
                        FortuneTellerShort cl = (FortuneTellerShort) UnreadCounts.gson.b(FortuneTellerShort.class, fortuneTeller.toString());
                        tellerList.add(cl);
                    }

                    return tellerList;
                }
            // Case 7 falls through to default, so mode 7 and any unlisted mode share the telephone
            // endpoint.
            case 7:
            default:
                if (this.c != null) {
                    type = "?type=" + this.c;
                }

                JSONObject json2 = HttpHelper.getJson("fortune_tellers/telephone_ranking" + type);
                if (!json2.optBoolean("ok")) {
                    throw new IxrerexException("@todo");
                } else {
                    JSONArray tellers = json2.getJSONArray("fortune_tellers");
                    ArrayList<FortuneTellerShort> tellerList = new ArrayList<>();
                    for (int i = 0; i < tellers.length(); i++) {
                        JSONObject fortuneTeller = tellers.getJSONObject(i);
                        FortuneTellerShort cl = (FortuneTellerShort) UnreadCounts.gson.b(FortuneTellerShort.class, fortuneTeller.toString());
                        tellerList.add(cl);
                    }

                    return tellerList;
                }
        }
    }

    /**
     * Returns a new {@link v_2}; the product type must be set.
     */
    public final v_2 b() {
        // c must be non-null before the product parameters are handed to v_2.
        if (c == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        return new v_2(this);
    }

    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        switch (this.b_3) {
            // Both ranking modes call c(), which picks the endpoint from b_3 again.
            case 6:
                return c();
            case 7:
                return c();
            default:
                // In this branch c is the plain password.
                String password = this.c;
                String device_user_id = g0_2.h();
                boolean has_product_purchased = g0_2.g();
                boolean has_external_product_purchased = g0_2.f();
                String install_state = "";
                ContentResolver cr = IxrerexApp.currentApp.getContentResolver();
                String androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
                // When the Android ID is null, install_state keeps its initial value.
                if (androidId != null)
                    install_state = androidId;
                String user_uid;
                JSONObject params = new JSONObject();
                // The server receives the hashed password; the plain value is only written to
                // local preferences after success.
                params.put("password", PasswordHasher.hash(password));
                params.put("device_user_id", device_user_id);
                params.put("has_product_purchased", has_product_purchased);
                params.put("has_external_product_purchased", has_external_product_purchased);
                params.put("install_state", install_state);
                JSONObject json = HttpHelper.postJsonWithUserId("users/create", params, "create_user");
                // On success the returned user_uid is saved first, then the password, and commit()
                // writes the preferences synchronously.
                if (json.optBoolean("ok")) {
                    user_uid = json.getString("user_uid");
                    f_2.n((SharedPreferences) IxrerexApp.currentApp.appModule.source, "user_uid", user_uid);
                    SharedPreferences.Editor editor = ((SharedPreferences) IxrerexApp.currentApp.appModule.source).edit();
                    editor.putString("password", password);
                    editor.commit();
                    // When the device user id is empty, the uid just stored is read back through
                    // the app module and passed to g0_2.k.
                    if (device_user_id.equals("")) {
                        g0_2.k(IxrerexApp.currentApp.appModule.getUserUid());
                    }
                    // Cohort variable 2 gets the current year and month in the "yyyy/MM" pattern.
                    Tapjoy.setUserCohortVariable(2, DateFormat.format("yyyy'/'MM", Calendar.getInstance()).toString());
                    // The bonus-point flag is written only when the response has that key;
                    // otherwise any earlier value stays.
                    if (json.has("give_bonus_points")) {
                        f_2.o((SharedPreferences) IxrerexApp.currentApp.appModule.source, "is_to_show_bonus_point_500", json.getBoolean("give_bonus_points"));
                    }
                    // Unlike c(), this branch reports failure by returning "error" instead of
                    // throwing.
                    return "ok";
                } else {
                    return "error";
                }
        }
    }

    @Override
    public final Object o() {
        // o() never returns; it always throws JsonIOException with c as the message.
        throw new JsonIOException(c);
    }

    /**
     * The second argument is ignored and c stays null.
     */
    public i_2(int b_3, int unused) {
        this.b_3 = b_3;
    }

    public i_2(String c, int b_3) {
        this.b_3 = b_3;
        this.c = c;
    }

    public i_2() {
        b_3 = 9;
        c = "";
    }

    public i_2(String c) {
        b_3 = 3;
        Objects.requireNonNull(c);
        this.c = c;
    }

}
