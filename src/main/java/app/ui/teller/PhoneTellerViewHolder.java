/*
 * Teller row bound in telephone mode, which switches prices, status text, badge background and the
 * point-back campaign check to their telephone variants.
 */
package app.ui.teller;

import android.view.View;

public final class PhoneTellerViewHolder extends TellerViewHolder {

    public PhoneTellerViewHolder(View root) {
        super(root);
        this.telephone = true;
    }
}
