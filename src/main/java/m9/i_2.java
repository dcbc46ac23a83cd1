package m9;

/**
 * The state of a zip of several event streams: d is the function that combines one item of each
 * stream into the zipped item.
 */
public final class i_2 {
    public final Object d;

    public i_2(Object zipper) {
        this.d = zipper;
    }
}
