/*
 * Splits a text once, in the constructor, into consecutive substrings of the splitter strategy's
 * length, then iterates them in order.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The chunks of one text, as split by the splitter. */
public final class gy0 implements Iterable<String> {
    private final List<String> chunks = new ArrayList<>();

    public gy0(gv0 splitter, String text) {
        int length = splitter.strategy.length;
        for (int start = 0; start < text.length(); start += length) {
            // The last chunk is shorter when the length does not divide the text: 10 characters by
            // 4 gives 4, 4 and 2; an empty text gives no chunks.
            chunks.add(text.substring(start, Math.min(text.length(), start + length)));
        }
    }

    @Override
    public Iterator<String> iterator() {
        return chunks.iterator();
    }
}
