package u8;

/** The HTTP/2 client transport; the frame log is kept under its name. */
public final class q_2 {
    private q_2() {
    }
}
