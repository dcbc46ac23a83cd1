/* Stand-in for Facebook Login (FacebookRequestError), a sign-in service. */
package com.facebook;

public final class FacebookRequestError {
    public final int errorCode;
    public final String errorType;
    public final String errorMessage;

    public FacebookRequestError(int errorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    /** The error as an exception, for a callback that takes one. */
    public FacebookException getException() {
        return new FacebookServiceException(this, errorMessage);
    }
}
