package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Locale;
import java.util.PriorityQueue;

/**
 * Helpers of the ad content signals: state checks, the NAL start code, and the rolling hashes of
 * word windows of a page's text, of which the largest are kept.
 */
public final class lq0 {
    /** The start code put before each NAL unit. */
    public static final byte[] l = {0, 0, 0, 1};

    static final long MODULUS = 1073807359L;
    static final long BASE = 16785407L;

    private lq0() {
    }

    public static void t0(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    /** The words of a line: runs of letters and digits; with keepApostrophes, "don't" stays one word. */
    public static String[] H(String text, boolean keepApostrophes) {
        ArrayList<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isLetterOrDigit(ch) || (keepApostrophes && ch == '\'' && word.length() > 0)) {
                word.append(ch);
            } else if (word.length() > 0) {
                words.add(word.toString());
                word.setLength(0);
            }
        }
        if (word.length() > 0) {
            words.add(word.toString());
        }
        return words.toArray(new String[0]);
    }

    /** The hash of one word. */
    public static long c(String word) {
        return word.toLowerCase(Locale.US).hashCode();
    }

    /** base to the power, modulo the hash modulus. */
    public static long d(int power, long base) {
        long result = 1;
        for (int i = 0; i < power; i++) {
            result = result * base % MODULUS;
        }
        return result;
    }

    /** The rolling hash of the first count words. */
    public static long k0(String[] words, int count) {
        long hash = 0;
        for (int i = 0; i < count; i++) {
            hash = (hash * BASE % MODULUS + (c(words[i]) + 2147483647L) % MODULUS) % MODULUS;
        }
        return hash;
    }

    /** count words from start, joined by spaces. */
    public static String B(String[] words, int start, int count) {
        if (words.length < start + count) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = start; i < start + count; i++) {
            if (i > start) {
                text.append(' ');
            }
            text.append(words[i]);
        }
        return text.toString();
    }

    /** Queues the window unless the same one is there; past maxSize, the smallest entry goes. */
    public static void d0(int maxSize, long hash, String text, int length, PriorityQueue queue) {
        de_2 entry = new de_2(hash, text, length);
        if (queue.size() == maxSize) {
            de_2 smallest = (de_2) queue.peek();
            if (smallest.a > entry.a || smallest.a == entry.a && smallest.c >= entry.c) {
                return;
            }
        }
        if (queue.contains(entry)) {
            return;
        }
        queue.add(entry);
        if (queue.size() > maxSize) {
            queue.poll();
        }
    }
}
