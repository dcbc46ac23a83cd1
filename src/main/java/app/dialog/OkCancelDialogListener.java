package app.dialog;

/**
 * The host of a two-button dialog, whose buttons act on it.
 */
public interface OkCancelDialogListener {
}
