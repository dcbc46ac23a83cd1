package callback;

import android.content.Intent;

/**
 * The callback of one request code: it takes the result an activity started for that code gave,
 * and keeps it until read.
 */
public class RequestCodeCallback {
    public final int requestCode;
    public int lastResultCode;
    public Intent lastData;
    public boolean received;

    public RequestCodeCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Takes a result; a cancelled one without data is not a share result. */
    public boolean onActivityResult(int resultCode, Intent data) {
        lastResultCode = resultCode;
        lastData = data;
        received = resultCode != 0 || data != null;
        return received;
    }
}
