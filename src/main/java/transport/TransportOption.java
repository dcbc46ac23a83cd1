package transport;

/** How the transport's code was compiled for the device: D8 keeps Java 8 language use, R8 also shrinks. */
public enum TransportOption {
    D8,
    R8
}
