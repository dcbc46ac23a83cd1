package u8;

/** Which way a logged HTTP/2 frame went. */
public enum r_2 {
    INBOUND,
    OUTBOUND
}
