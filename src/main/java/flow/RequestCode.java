package flow;

/** The request codes of the sharing activities: an offset from the base code, one per kind. */
public enum RequestCode {
    Login(0),
    Share(1),
    Message(2),
    Like(3),
    GameRequest(4),
    AppGroupCreate(5),
    AppGroupJoin(6),
    AppInvite(7),
    DeviceShare(8);

    /** The base of all request codes. */
    public static final int BASE = 0xface;

    private final int offset;

    RequestCode(int offset) {
        this.offset = offset;
    }

    public int toRequestCode() {
        return BASE + offset;
    }
}
