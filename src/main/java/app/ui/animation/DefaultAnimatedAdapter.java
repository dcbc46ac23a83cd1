/*
 * Concrete BaseAnimatedAdapter with no added behavior; the protected no-argument constructor
 * leaves the wrapped adapter null.
 */
package app.ui.animation;

/**
 * 内包する Adapter を持たずに生成される BaseAnimatedAdapter。
 */
public final class DefaultAnimatedAdapter extends BaseAnimatedAdapter {

    protected DefaultAnimatedAdapter() {
        super(null);
    }

    public DefaultAnimatedAdapter(androidx.recyclerview.widget.RecyclerView.Adapter wrappedAdapter) {
        super(wrappedAdapter);
    }
}
