package app.encoding;

/** Where the current call context is kept; CurrentContext keeps it per thread. */
public abstract class ConfirmDialogListener {
}
