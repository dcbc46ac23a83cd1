package com.elvovia.ad.internal.http.client;

import com.elvovia.ad.internal.AdError;

/**
 * Follows one download: its start, status, data as it arrives, and how it ends.
 */
public interface HttpClientListener {
    void onStarted();

    void onResponseCode(int httpCode);

    void onData(byte[] buf, int len);

    void onDownloadError(AdError error);

    void onCancelled();

    void onFinished();
}
