package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog a teller is picked in; the picked teller goes to listener.
 */
public class TellerSelectDialog extends DialogFragment {
    public TellerSelectListener listener;
}
