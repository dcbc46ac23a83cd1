/*
 * Builds an alert dialog from one argument: the FreeDailyContent JSON is parsed, and a layout is
 * inflated, given the sign's background and filled with the sign name, description and four lucks,
 * each shown after its label.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.api.UnreadCounts;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FreeDailyContent;

/**
 * Shows the user's free fortune of the day, given as the JSON of a FreeDailyContent under
 * "arg_free_daily_content": the sign, its text and lucks on the sign's background, with an OK
 * button.
 */
public class DailyFortuneDialogFragment extends DialogFragment {
    public static final String ARG_CONTENT = "arg_free_daily_content";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set.
        FreeDailyContent content = UnreadCounts.gson.fromJson(FreeDailyContent.class, requireArguments().getString(ARG_CONTENT));
        // Inflated with no parent, since the AlertDialog takes the view; the root view carries the
        // sign's background.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_daily_fortune, null);
        view.setBackgroundResource(content.getBackgroundResId());
        ((TextView) view.findViewById(R.id.tvSignName)).setText(content.getName());
        ((TextView) view.findViewById(R.id.tvDescription)).setText(content.getDescription());
        ((TextView) view.findViewById(R.id.tvLuckTotal)).setText("総合運 " + content.getLuckTotal());
        ((TextView) view.findViewById(R.id.tvLuckOfLove)).setText("恋愛運 " + content.getLuckOfLove());
        ((TextView) view.findViewById(R.id.tvLuckOfMoney)).setText("金運 " + content.getLuckOfMoney());
        ((TextView) view.findViewById(R.id.tvLuckyColor)).setText("ラッキーカラー " + content.getLuckyColor());
        // The OK button calls the fragment's dismiss, which closes the dialog and also removes the
        // fragment.
        return new AlertDialog.Builder(requireActivity())
                .setTitle("今日の運勢")
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
