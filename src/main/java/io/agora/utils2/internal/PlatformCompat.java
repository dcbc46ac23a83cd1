/*
 * Static wrappers that each make one Android platform call with fixed arguments. They cover
 * notification channels, bitmap decode options, the audio track builder and receiver registration.
 * The class keeps no state and needs no call order. Several methods mutate the options or channel
 * object they are handed rather than returning a new one.
 */
package io.agora.utils2.internal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioTrack;

import ads.DispatchAdapter;

import app.receiver.MultiplexReceiver;

public abstract class PlatformCompat {
    public static NotificationChannel createAvailabilityChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. getAvailabilityChannel looks up
        // this same ID, so the two strings must stay equal.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // Only nulls the field on the options passed in, leaving other decode settings unchanged.
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static NotificationChannel createOfflineNotificationChannel() {
        // Importance 2 is IMPORTANCE_LOW, quieter than the IMPORTANCE_DEFAULT value of 3 used by
        // the other two channel builders.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", 2);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns whatever the manager holds for that ID, which is null if the channel was never
        // created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createDiHelpNotificationChannel(String channelName) {
        return new NotificationChannel("di_help_notification_channel", channelName, 3);
    }

    public static NotificationChannel createNotificationChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, 3);
    }

    public static AudioTrack.Builder setPerformanceMode(AudioTrack.Builder builder) {
        // Mode 1 is AudioTrack.PERFORMANCE_MODE_LOW_LATENCY. The same builder is returned, so
        // calls can chain.
        return builder.setPerformanceMode(1);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps' broadcasts do not reach the
        // receiver. Both overloads below pass the same flag.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void registerReceiver(Context context, DispatchAdapter dispatchAdapter, IntentFilter intentFilter) {
        // This compiles only because DispatchAdapter, like MultiplexReceiver below, is a
        // BroadcastReceiver subtype.
        context.registerReceiver(dispatchAdapter, intentFilter, 4);
    }

    public static void registerReceiver(Context context, MultiplexReceiver multiplexReceiver, IntentFilter intentFilter) {
        context.registerReceiver(multiplexReceiver, intentFilter, 4);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
