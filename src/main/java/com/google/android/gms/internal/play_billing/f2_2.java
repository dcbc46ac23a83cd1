package com.google.android.gms.internal.play_billing;

/**
 * The state of a UTF-8 sequence cut off at the end of its bytes: -1 when its bytes so far are
 * already malformed, otherwise the bytes read packed into a nonzero int.
 */
public final class f2_2 {
    private f2_2() {
    }

    public static int a(int index, int limit, byte[] bytes) {
        int lead = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return lead > -12 ? -1 : lead;
            case 1: {
                int second = bytes[index];
                return (lead > -12 || second > -65) ? -1 : lead ^ (second << 8);
            }
            case 2: {
                int second = bytes[index];
                int third = bytes[index + 1];
                return (lead > -12 || second > -65 || third > -65) ? -1 : (lead ^ (second << 8)) ^ (third << 16);
            }
            default:
                throw new AssertionError();
        }
    }
}
