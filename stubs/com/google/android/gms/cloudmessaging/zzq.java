/* Stand-in for Play services cloud messaging (zzq), whose served artifact clashes with the app's
 * own classes: the failure of one request to the messaging service. */
package com.google.android.gms.cloudmessaging;

public final class zzq extends Exception {
    public zzq(String message, Throwable cause) {
        super(message, cause);
    }
}
