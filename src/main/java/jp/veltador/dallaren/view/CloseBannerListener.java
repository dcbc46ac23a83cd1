package jp.veltador.dallaren.view;

/**
 * Told when the user closes a banner; the banner then hides its listener's target.
 */
public interface CloseBannerListener {
}
