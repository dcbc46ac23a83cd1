package app.view;

/**
 * Base of the small holders that keep a view for later binding; kind tells which holder it is.
 */
public abstract class HolderBase {
    public final int kind;

    protected HolderBase(int kind) {
        this.kind = kind;
    }
}
