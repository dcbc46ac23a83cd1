/*
 * Holds two counts, named for commitment payments, that are read from JSON or set by preset
 * constructors and forwarded through d_4; it also carries static ZigZag decoders.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.ads.sa0;
import com.google.android.gms.internal.ads.yf1;
import com.google.android.gms.internal.ads.yg1;

import org.json.JSONException;
import org.json.JSONObject;

public final class l_2 implements sa0 {
    public int commitmentPaymentsCount;
    public int subsequentCommitmentPaymentsCount;

    /**
     * getInt throws JSONException when commitmentPaymentsCount is missing or not numeric, while
     * optInt falls back to 0 for the second count.
     */
    public l_2(JSONObject jSONObject) throws JSONException {
        this.commitmentPaymentsCount = jSONObject.getInt("commitmentPaymentsCount");
        this.subsequentCommitmentPaymentsCount = jSONObject.optInt("subsequentCommitmentPaymentsCount");
    }

    // Decodes a ZigZag-encoded 32-bit value.
    public static int a(int n) {
        // Example: n = 3 gives 1 ^ -1 = -2, and n = 4 gives 2 ^ 0 = 2, so odd inputs decode to
        // negatives.
        return n >>> 1 ^ -(n & 1);
    }

    // Decodes a ZigZag-encoded 64-bit value.
    public static long c(long l) {
        return (l >>> 1) ^ (-(1 & l));
    }

    /**
     * Same computation as a, just as e repeats c.
     */
    public static int b(int n) {
        return n >>> 1 ^ -(n & 1);
    }

    public static long e(long l) {
        return (l >>> 1) ^ (-(1 & l));
    }

    @Override // com.google.android.gms.internal.ads.sa0
    public void d_4(Object obj) {
        // Forwards both counts, commitment first, to the target's t method.
        int count = this.commitmentPaymentsCount;
        int subsequentCount = this.subsequentCommitmentPaymentsCount;
        yg1 target = (yg1) obj;
        int unused = yf1.Y;
        target.t(count, subsequentCount);
    }

    public l_2(int i) {
        // Presets: 3 sets 2500 and leaves the second count at its default 0, 9 sets both to 0, and
        // any other value sets 1048576 and 1024.
        if (i != 3) {
            if (i != 9) {
                this.commitmentPaymentsCount = 1048576;
                this.subsequentCommitmentPaymentsCount = 1024;
                return;
            }
            this.commitmentPaymentsCount = 0;
            this.subsequentCommitmentPaymentsCount = 0;
            return;
        }
        this.commitmentPaymentsCount = 2500;
    }

    public l_2(int i, int i2) {
        this.commitmentPaymentsCount = i;
        this.subsequentCommitmentPaymentsCount = i2;
    }

    /**
     * The third argument is not stored.
     */
    public l_2(int commitmentPaymentsCount, int subsequentCommitmentPaymentsCount, int ignored) {
        this.commitmentPaymentsCount = commitmentPaymentsCount;
        this.subsequentCommitmentPaymentsCount = subsequentCommitmentPaymentsCount;
    }

    /**
     * subsequentCommitmentPaymentsCount keeps Java's default of 0 as well.
     */
    public l_2() {
        this.commitmentPaymentsCount = 0;
    }
}
