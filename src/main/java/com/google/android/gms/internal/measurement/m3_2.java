package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import jp.veltador.dallaren.R;

/**
 * Conversions for the profile and history screens: dates and times to and from the values the
 * server keeps, the labels of gender, marital status and birthplace, and the conversion events
 * sent to the attribution SDK.
 */
public final class m3_2 {
    private m3_2() {
    }

    /** A calendar set to the given time. */
    public static Calendar a(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** The birthday as shown on the profile, for example 1980年1月1日. */
    public static String b(long millis) {
        Calendar calendar = a(millis);
        return c(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** A date picker's value as shown; the month is 0-based as in Calendar. */
    public static String c(int year, int month, int day) {
        return year + "年" + (month + 1) + "月" + day + "日";
    }

    /** A date picker's value as milliseconds at the start of that day. */
    public static long d(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /** A time of day as shown, for example 9時05分. */
    public static String e(int hour, int minute) {
        return String.format(Locale.JAPAN, "%d時%02d分", hour, minute);
    }

    /** The hour of day of a stored birth time. */
    public static int f(long millis) {
        return a(millis).get(Calendar.HOUR_OF_DAY);
    }

    /** The minute of a stored birth time. */
    public static int g(long millis) {
        return a(millis).get(Calendar.MINUTE);
    }

    /** A history's date with its time. */
    public static String k(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN).format(date);
    }

    /** A news item's date. */
    public static String l(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).format(date);
    }

    /** The label of a gender code. */
    public static String n(String gender) {
        if ("male".equals(gender)) {
            return "男性";
        }
        if ("female".equals(gender)) {
            return "女性";
        }
        return "other".equals(gender) ? "その他" : "";
    }

    /** Sends a conversion event with its values to the attribution SDK. */
    public static void s(Context context, String event, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(context, event, values);
    }

    /** The marital status code of a label. */
    public static String t(String label) {
        if ("独身".equals(label)) {
            return "single";
        }
        if ("既婚".equals(label)) {
            return "married";
        }
        return "unanswered";
    }

    /** The label of a marital status code. */
    public static String u(String status) {
        if ("single".equals(status)) {
            return "独身";
        }
        if ("married".equals(status)) {
            return "既婚";
        }
        return "unanswered".equals(status) ? "未回答" : "";
    }

    /** The birthplace at the index of the location list. */
    public static String v(int index, Context context) {
        return context.getResources().getStringArray(R.array.location)[index];
    }
}
