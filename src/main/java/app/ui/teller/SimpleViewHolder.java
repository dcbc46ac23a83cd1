/*
 * Row with no child views looked up; it keeps only its root view for the caller to fill.
 */
package app.ui.teller;

import android.view.View;

public final class SimpleViewHolder extends BaseViewHolder {

    public final View view;

    public SimpleViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
