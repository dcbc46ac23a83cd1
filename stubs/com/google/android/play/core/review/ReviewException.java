/* Stand-in for Play In-App Review (ReviewException): the app raises it when no Play Store serves
 * the review flow; the served class takes an error code the app doesn't pass. */
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public ReviewException() {
        super("Play Store app is either not installed or not the official version");
    }
}
