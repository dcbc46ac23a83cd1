/*
 * Runnable that holds a listener and an AdError; run calls the listener's onError without passing
 * the stored error, then throws.
 */
package com.elvovia.ad.internal.movie;

import com.elvovia.ad.internal.AdError;

public final class MovieStartTask implements Runnable {
		/**
		 * Both arguments are stored as given; listener must be non-null for run to reach onError.
		 */
		public MovieStartTask(MoviePlayerListener ww, AdError e) {
        this.listener = ww;
        this.error = e;
    }

    @Override
    public void run() {
        listener.onError();
        throw null;
    }
		
    public final AdError error;
    public final MoviePlayerListener listener;
}
