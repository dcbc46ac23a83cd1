/*
 * Describes the end of a call as a code plus an optional description. A status never changes after
 * it is made, so withDescription returns a new one and the shared OK and INTERNAL constants stay
 * as they are.
 */
package app.encoding;

import io.grpc.StatusRuntimeException;

/** How a call ended: a code, OK or another, and what went wrong. */
public final class Status {
    public static final Status OK = new Status("OK", null);
    public static final Status INTERNAL = new Status("INTERNAL", null);

    public final String code;
    public final String description;

    private Status(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Compares only the code, so an OK code counts as OK whatever its description.
     */
    public boolean isOk() {
        return "OK".equals(code);
    }

    public Status withDescription(String newDescription) {
        return new Status(code, newDescription);
    }

    public StatusRuntimeException asRuntimeException() {
        return new StatusRuntimeException(null, this);
    }

    @Override
    public String toString() {
        // INTERNAL with the description "boom" prints "INTERNAL: boom"; without a description it
        // prints "INTERNAL".
        return description == null ? code : code + ": " + description;
    }
}
