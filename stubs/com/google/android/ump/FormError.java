/* Stand-in for the User Messaging Platform (FormError; not served): the code and message of a
 * consent form failure. */
package com.google.android.ump;

public final class FormError {
    public final int errorCode;
    public final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
