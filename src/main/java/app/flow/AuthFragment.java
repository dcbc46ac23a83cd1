package app.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.facebook.FacebookException;

/**
 * Hosts a sign-in web dialog for its activity and ends the activity with the dialog's outcome.
 */
public class AuthFragment extends DialogFragment {

    /** A result ends the activity with RESULT_OK and the result values; an error cancels it. */
    public void handleWebDialogResult(Bundle values, FacebookException error) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        if (values != null) {
            data.putExtras(values);
        }
        activity.setResult(error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
