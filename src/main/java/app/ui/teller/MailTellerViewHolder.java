/*
 * Teller row bound in mail mode, which switches prices, status text and badge background to their
 * mail variants.
 */
package app.ui.teller;

import android.view.View;

public final class MailTellerViewHolder extends TellerViewHolder {

    public MailTellerViewHolder(View root) {
        super(root);
        this.mail = true;
    }
}
