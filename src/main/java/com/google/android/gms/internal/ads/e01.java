package com.google.android.gms.internal.ads;

import java.util.AbstractList;

/** The ad formats of a signal read as kf values; an unknown number reads as unspecified. */
public final class e01 extends AbstractList<kf> {
    private final eb1 numbers;

    public e01(eb1 numbers) {
        this.numbers = numbers;
    }

    @Override
    public kf get(int index) {
        int number = numbers.get(index);
        kf[] formats = kf.values();
        return number >= 0 && number < formats.length ? formats[number] : kf.AD_FORMAT_TYPE_UNSPECIFIED;
    }

    @Override
    public int size() {
        return numbers.size();
    }
}
