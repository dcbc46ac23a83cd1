package app.ui.teller;

/**
 * The constructor is protected on a final class, so only this package can create it.
 */
public final class PlaceholderViewHolder extends PreviewViewHolder {
    protected PlaceholderViewHolder() {
        super(null);
    }
}
