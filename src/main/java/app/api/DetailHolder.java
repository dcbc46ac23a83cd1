package app.api;

/**
 * Holds the teller actions of a detail screen, so that its voucher dialog can reload the teller
 * or close the screen.
 */
public final class DetailHolder {
    public final TellerActions controller;

    public DetailHolder(TellerActions controller) {
        this.controller = controller;
    }
}
