/* Stand-in for Twilio Voice's entry (Voice), a voice SDK whose native library does not load here:
 * no call is placed to this device, so no push message is a call invite, and a registration for
 * incoming calls registers nothing. */
package com.twilio.voice;

import android.content.Context;

import java.util.Map;

public abstract class Voice {
    public enum RegistrationChannel { FCM, GCM }

    public static void register(String accessToken, RegistrationChannel channel, String registrationToken, RegistrationListener listener) {
    }

    public static synchronized boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
        return false;
    }
}
