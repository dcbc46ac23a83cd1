package com.squareup.picasso;

import java.io.IOException;

/*
 * Stand-in for Picasso's Downloader: the members of the served version, and the ResponseException
 * that the app's image downloader throws for a failed status, which the served version lacks.
 */
public interface Downloader {
    okhttp3.Response load(okhttp3.Request request) throws IOException;

    void shutdown();

    /** A response whose status said it failed; responseCode is that status. */
    class ResponseException extends IOException {
        public final int networkPolicy;
        public final int responseCode;

        public ResponseException(String message, int networkPolicy, int responseCode) {
            super(message);
            this.networkPolicy = networkPolicy;
            this.responseCode = responseCode;
        }
    }
}
