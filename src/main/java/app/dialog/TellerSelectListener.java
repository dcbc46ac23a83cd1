package app.dialog;

/**
 * The screen that a teller picked in the teller selection dialog goes to.
 */
public interface TellerSelectListener {
}
