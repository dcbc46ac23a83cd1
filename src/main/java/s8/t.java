package s8;

/** What a stream is handed through app.encoding.s0_2: the stream keeps it and passes it on. */
public interface t {
}
