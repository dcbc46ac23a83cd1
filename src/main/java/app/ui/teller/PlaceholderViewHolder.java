package app.ui.teller;

/**
 * The loading row at the end of a list while more items are fetched.
 */
public final class PlaceholderViewHolder extends PreviewViewHolder {
    protected PlaceholderViewHolder() {
        super(null);
    }

    public PlaceholderViewHolder(android.view.View root) {
        super(root);
    }
}
