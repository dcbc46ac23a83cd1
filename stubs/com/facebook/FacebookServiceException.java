/* Stand-in for Facebook Login (FacebookServiceException), a sign-in service. */
package com.facebook;

public class FacebookServiceException extends FacebookException {
    public final FacebookRequestError requestError;

    public FacebookServiceException(FacebookRequestError requestError, String message) {
        super(message);
        this.requestError = requestError;
    }
}
