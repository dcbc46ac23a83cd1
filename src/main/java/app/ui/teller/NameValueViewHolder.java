/*
 * Row that finds its name and value labels once in the inflated view and keeps the root view, so
 * callers can style or attach handlers to the whole row.
 */
package app.ui.teller;

import android.view.View;
import android.widget.TextView;

import jp.veltador.dallaren.R;

public final class NameValueViewHolder extends BaseViewHolder {

    public final View view;
    public final TextView nameText;
    public final TextView valueText;

    public NameValueViewHolder(View view) {
        super(view);
        this.view = view;
        nameText = view.findViewById(R.id.tv_name);
        valueText = view.findViewById(R.id.tv_value);
    }
}
