/* Stand-in for Facebook Login (FacebookDialogException), a sign-in service: a web dialog's error
 * with its code and URL. */
package com.facebook;

public class FacebookDialogException extends FacebookException {
    public final int errorCode;
    public final String failingUrl;

    public FacebookDialogException(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }
}
