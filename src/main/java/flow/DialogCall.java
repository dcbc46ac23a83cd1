package flow;

import java.util.UUID;

/** One call of a share dialog: its request code and the ID its result comes back with. */
public class DialogCall {
    private final int requestCode;
    private final UUID callId;

    public DialogCall(int requestCode) {
        this(requestCode, UUID.randomUUID());
    }

    public DialogCall(int requestCode, UUID callId) {
        this.requestCode = requestCode;
        this.callId = callId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public UUID getCallId() {
        return callId;
    }
}
