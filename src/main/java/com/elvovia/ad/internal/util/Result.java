package com.elvovia.ad.internal.util;

/**
 * Holds the value a check returns.
 */
public final class Result<T> {
    public final T value;

    private Result(T value) {
        this.value = value;
    }

    public static <T> Result<T> of(T value) {
        return new Result<>(value);
    }
}
