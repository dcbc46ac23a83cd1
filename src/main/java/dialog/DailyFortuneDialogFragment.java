package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** Shows the user's free fortune of the day, given as "arg_free_daily_content", with an OK button. */
public class DailyFortuneDialogFragment extends DialogFragment {
    public static final String ARG_CONTENT = "arg_free_daily_content";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String content = arguments == null ? "" : arguments.getString(ARG_CONTENT, "");
        return new AlertDialog.Builder(requireActivity())
                .setTitle("\u4eca\u65e5\u306e\u904b\u52e2")
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
