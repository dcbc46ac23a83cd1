/*
 * Checked exception that carries an ErrorCode with its message; toString appends the code's text,
 * then the cause's text when a cause exists, to the usual Throwable string.
 */
package com.elvovia.ad.internal.exception;

import com.elvovia.ad.internal.ErrorCode;

public class AdException2 extends Exception {

    public final ErrorCode errorType;

    public AdException2(
            ErrorCode errorType, String message
    ) {
        super(message, null);
        this.errorType = errorType;
    }

    @Override
    public final String toString() {
        // The parts are joined with no separator: message "x" gives the class name, ": x", then
        // the code text directly; a null errorType makes this throw NullPointerException.
        return super.toString()
                + this.errorType.toString()
                + (this.getCause() == null ? "" : this.getCause().toString());
    }
}
