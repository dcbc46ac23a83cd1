/*
 * Holds one upload's report on the stored ad signals: package, device model, request counters, two
 * times and the list of signals. q wraps an empty message in wa1, and each static setter writes
 * one field of the message it is given.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** The summary of the stored ad signals sent in one upload, with the request counters. */
public final class lg extends wa1.Message {
    public String packageName = "";
    public String model = "";
    public int failedRequests;
    public int totalRequests;
    public int completedRequests;
    public long uploadTime;
    public long lastSuccessfulTime;
    /**
     * Starts empty, so s can append without a null check.
     */
    public List<Object> signals = new ArrayList<>();

    public static wa1 q() {
        return new wa1(new lg());
    }

    @Override
    public lg copy() {
        lg copy = (lg) super.copy();
        // A new list after the base copy, so signals added to the copy leave this message's list
        // as it was.
        copy.signals = new ArrayList<>(signals);
        return copy;
    }

    public static void w(lg message, String packageName) {
        message.packageName = packageName;
    }

    public static void x(lg message, String model) {
        message.model = model;
    }

    public static void t(lg message, int failedRequests) {
        message.failedRequests = failedRequests;
    }

    /**
     * Appends and never replaces: two calls with two signals each leave four, in the order they
     * were given.
     */
    public static void s(lg message, Iterable<?> signals) {
        for (Object signal : signals) {
            message.signals.add(signal);
        }
    }

    public static void u(lg message, int totalRequests) {
        message.totalRequests = totalRequests;
    }

    public static void z(lg message, int completedRequests) {
        message.completedRequests = completedRequests;
    }

    public static void v(lg message, long uploadTime) {
        message.uploadTime = uploadTime;
    }

    public static void y(lg message, long lastSuccessfulTime) {
        message.lastSuccessfulTime = lastSuccessfulTime;
    }
}
