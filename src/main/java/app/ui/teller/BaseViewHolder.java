/*
 * Common base for this package's list row holders; it adds one public listener slot that starts as
 * null and that subclasses inherit.
 */
package app.ui.teller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.MenuActionListener;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public MenuActionListener dataHolder = null;

    public BaseViewHolder(View root) {
        super(root);
    }
}
