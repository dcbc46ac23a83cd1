package app.ui.tap;

/**
 * A tap handler of a merged kind: TapActionListener picks what a tap does by its kind.
 */
public interface TapAction {
}
