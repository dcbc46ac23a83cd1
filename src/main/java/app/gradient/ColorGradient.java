package app.gradient;

/**
 * A colour gradient: the stop positions from 0 to 1, in order, and the colour at each.
 */
public final class ColorGradient {
    public final float[] positions;
    public final int[] colors;

    public ColorGradient(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
