package app.flow;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog of a device sign-in; cancelling it ends the sign-in as cancelled.
 */
public class AuthWebDialogFragment extends DialogFragment {

    public void cancel() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
