package e3;

/** The formats of the ads an ad request can ask for. */
public enum AdFormat {
    BANNER
}
