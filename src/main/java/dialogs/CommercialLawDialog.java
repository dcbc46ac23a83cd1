/*
 * Shows a message that contains the link text LINK, with a clickable span over exactly that text,
 * in a padded TextView inside an alert dialog with an OK button.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import jp.veltador.dallaren.LinkClickSpan;

/**
 * Tells the user, before a purchase, where the notice under the Specified Commercial Transactions
 * Act is; its link opens that notice.
 */
public class CommercialLawDialog extends DialogFragment {
    static final String LINK = "\u7279\u5b9a\u5546\u53d6\u5f15\u6cd5\u306b\u57fa\u3065\u304f\u8868\u8a18";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String text = "\u8cfc\u5165\u306e\u524d\u306b" + LINK + "\u3092\u3054\u78ba\u8a8d\u304f\u3060\u3055\u3044\u3002";
        SpannableString message = new SpannableString(text);
        // LINK was concatenated into text, so indexOf never returns -1 and the span covers exactly
        // the link's characters.
        int start = text.indexOf(LINK);
        message.setSpan(new LinkClickSpan(this, 5), start, start + LINK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView view = new TextView(requireActivity());
        // Converts 20 dp to pixels: on a screen of density 2.0 this gives 40 px on each side,
        // truncated to an int.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(message);
        // Without LinkMovementMethod, taps on the span would not reach its click handler.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return new AlertDialog.Builder(requireActivity())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
