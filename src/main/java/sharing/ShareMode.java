/*
 * Four share display modes; their declaration order fixes their ordinals, 0 to 3.
 */
package sharing;

public enum ShareMode {
    AUTOMATIC,
    NATIVE,
    WEB,
    FEED
}
