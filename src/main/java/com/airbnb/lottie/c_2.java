package com.airbnb.lottie;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import app.push.RegistrationTask;
import app.ui.tap.DrawableProvider;
import http.HttpClient2;
import http.RegistrationHandler;
import http.ResponseHandler;

/**
 * The help desk's entry points for the app's screens: g registers this device with the help desk
 * once, and d counts the help desk's unread messages for the user. Built with a kind, it is the
 * last provider of the +1 button icon: a plain rounded shape, always available.
 */
public final class c_2 implements DrawableProvider {
    public final Context b;

    public c_2(Context context) {
        this.b = context;
    }

    public c_2(Context context, int kind) {
        this.b = context;
    }

    /** Registers the device with the help desk unless that was done already. */
    public final void g() {
        new RegistrationTask(b, new RegistrationHandler(null), null).execute();
    }

    /**
     * Asks the help desk for the user's issues and sends the unread message count of all of them
     * to counted, or the failure to failed, each as the message's obj.
     */
    public final void d(Activity activity, final Handler counted, final Handler failed) {
        HttpClient2.post("/get_issues.json", null, new ResponseHandler() {
            @Override
            public void onJsonArray(JSONArray issues) {
                int unread = 0;
                for (int i = 0; i < issues.length(); i++) {
                    JSONObject issue = issues.optJSONObject(i);
                    unread += issue == null ? 0 : issue.optInt("unread_message_count");
                }
                counted.sendMessage(Message.obtain(counted, 0, unread));
            }

            @Override
            public void onJsonObject(JSONObject object) {
                counted.sendMessage(Message.obtain(counted, 0, 0));
            }

            @Override
            public void onFailure(Throwable error) {
                failed.sendMessage(Message.obtain(failed, 0, error));
            }
        }, b, activity);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Drawable getDrawable(int index) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.rgb(0xdd, 0x4b, 0x39));
        shape.setCornerRadius(4 * b.getResources().getDisplayMetrics().density);
        return shape;
    }
}
