package com.elvovia.ad.internal;

/**
 * A failure handed to the SDK's error callbacks: its code, and the message, cause and detail
 * where the reporter has them (each may be null).
 */
public final class AdError {
    public final ErrorCode code;
    public final String message;
    public final Throwable cause;
    public final String detail;

    public AdError(ErrorCode code, String message, Throwable cause, String detail) {
        this.code = code;
        this.message = message;
        this.cause = cause;
        this.detail = detail;
    }
}
