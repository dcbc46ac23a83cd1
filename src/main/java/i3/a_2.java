package i3;

/**
 * Told when the user taps an ad.
 */
public interface a_2 {
    void onAdClicked();
}
