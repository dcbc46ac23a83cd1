package app.dialog;

/**
 * Told when a choice dialog is on screen, so that its buttons can be relabelled or rewired.
 */
public interface DialogButtonCallback {
    void onDialogShow(AlertDialogHandle dialog);
}
