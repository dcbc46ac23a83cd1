/*
 * Static helpers with no state. Four names build a broadcast filter for one action, and all of
 * them go through create. The other methods join strings, either by concatenation or by appending
 * to a StringBuilder.
 */
package app.lock;

import android.content.IntentFilter;

/**
 * Small helpers shared by many classes: a broadcast filter for one action, and string joins for
 * paths, queries and messages.
 */
public final class IntentFilterFactory {

    /** A filter that matches the one action. */
    public static IntentFilter create(String action) {
        return new IntentFilter(action);
    }

    /**
     * Gives the same filter as create, and so do forAction and createForAction below. A change to
     * create therefore reaches all four.
     */
    public static IntentFilter createFilter(String action) {
        return create(action);
    }

    public static IntentFilter forAction(String action) {
        return create(action);
    }

    public static IntentFilter createForAction(String action) {
        return create(action);
    }

    /**
     * Plain concatenation writes a null argument as the word null, so append(null, "x") gives
     * "nullx".
     */
    public static String append(String text, String suffix) {
        return text + suffix;
    }

    public static String concat(String text, String suffix) {
        return text + suffix;
    }

    /**
     * The number is written in decimal, with a minus sign when negative: concat("page", 12) gives
     * "page12" and concat("p", -3) gives "p-3".
     */
    public static String concat(String text, int number) {
        return text + number;
    }

    public static String appendInt(String text, int number) {
        return text + number;
    }

    public static String concatNumber(String text, int number) {
        return text + number;
    }

    /** The query with the separator that introduces its next parameter. */
    public static String appendSeparator(String query, String separator) {
        return query + separator;
    }

    public static String enclose(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /**
     * The builder starts out holding text. A null text throws NullPointerException here rather
     * than being written as null.
     */
    public static StringBuilder toBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder createBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the caller's builder, which stays changed. With a builder holding "id=", 5 and
     * ";", the result is "id=5;" and the builder holds that text afterwards.
     */
    public static String most(StringBuilder builder, int number, String suffix) {
        return builder.append(number).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
