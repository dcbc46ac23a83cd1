/*
 * Builds a full-screen dialog that shows either a fortune teller's phone fee and maximum call
 * duration or a free-voucher minute count, choosing the mode from its arguments. onAttach resolves
 * a TellerDialogListener from the host activity or the target fragment. onCreateDialog fills the
 * views from the arguments bundle and wires the help row and the positive and negative buttons to
 * FortuneTellerDialogClickListener with indexes 0, 1 and 2. onResume closes the dialog when no
 * listener was found.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.UnreadCounts;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.MemoPhoneActivity;
import jp.veltador.dallaren.PhoneVoucherCompleteActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

public final class StartPhoneDialogFragment extends DialogFragment {
    public TellerDialogListener listener;

    public LinearLayout contentLayout;
    public FortuneTeller fortuneTeller;
    /**
     * NORMAL until onCreateDialog sees a positive arg_free_voucher_duration. The mode picks which
     * content block is shown and filled.
     */
    public CacheKey mode = CacheKey.NORMAL;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Three activity types supply their resultHandler field. Otherwise a target fragment takes
        // precedence over the activity, and either one is cast directly.
        Fragment targetFragment = getTargetFragment();

        try {
            if (activity instanceof FortuneTellerDetailActivity) {
                // resultHandler may be null here; onResume then dismisses the dialog.
                listener = ((FortuneTellerDetailActivity) activity).resultHandler;
            } else if (activity instanceof MemoPhoneActivity) {
                listener = ((MemoPhoneActivity) activity).resultHandler;
            } else if (activity instanceof PhoneVoucherCompleteActivity) {
                listener = ((PhoneVoucherCompleteActivity) activity).resultHandler;
            } else if (targetFragment != null) {
                listener = (TellerDialogListener) targetFragment;
            } else {
                listener = (TellerDialogListener) activity;
            }
        } catch (ClassCastException e) {
            // A host or target that is not a TellerDialogListener fails here at attach time,
            // not later on a click.
            throw new ClassCastException("Don't implement TellerDialogListener.");
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments bundle is required; a fragment shown without one fails on the first read
        // below.
        Bundle args = getArguments();

        // A missing key or a value of 0 or less keeps NORMAL mode. For example, 10 switches to
        // FREE_VOUCHER and later shows 10 as the free minutes.
        if (args.getInt("arg_free_voucher_duration", 0) > 0) {
            mode = CacheKey.FREE_VOUCHER;
        }

        Dialog dialog = new Dialog(getActivity());
        // requestFeature has to come before setContentView below.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.fragment_start_phone_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        TextView tvHelpLink = dialog.findViewById(R.id.tvDIHelpLink);

        SpannableString spannableString = new SpannableString(tvHelpLink.getText());
        // Underlines the whole help text, from index 0 to its full length.
        spannableString.setSpan(new UnderlineSpan(), 0, tvHelpLink.getText().length(), 0);

        tvHelpLink.setText(spannableString);

        RelativeLayout rlHelpText = dialog.findViewById(R.id.rlHelpText);
        rlHelpText.setOnClickListener(new FortuneTellerDialogClickListener(this, 0));

        contentLayout = dialog.findViewById(R.id.llContent);
        LinearLayout freeContent = dialog.findViewById(R.id.llFreeContent);

        if (mode == CacheKey.NORMAL) {
            // The null checks allow layouts without the content block. In NORMAL mode only
            // llContent is made visible; llFreeContent keeps its layout visibility.
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }

            String json = args.getString("arg_fortune_teller");
            // arg_fortune_teller must hold FortuneTeller JSON; a missing key leaves json null, and
            // the toString call throws.
            fortuneTeller = (FortuneTeller) UnreadCounts.createGson().getConverter().fromJson(FortuneTeller.class, json.toString());
            long maxCallDuration = args.getLong("arg_max_call_duration");

            // A new-teller price above zero takes precedence and its amount is shown as the fee.
            // Otherwise the per-minute phone amount from the regular required point is shown. With
            // neither, the fee and duration views keep their layout text. Both branches show
            // arg_max_call_duration, which reads 0 when absent.
            if (fortuneTeller.hasNewTellerRequiredPoint() && fortuneTeller.getNewTellerRequiredPoint().getAmount() > 0) {
                TextView tvPoint = dialog.findViewById(R.id.tvFee);
                tvPoint.setText(String.valueOf(fortuneTeller.getNewTellerRequiredPoint().getAmount()));

                TextView tvMaxDuration = dialog.findViewById(R.id.tvMaxCallDuration);
                tvMaxDuration.setText(String.valueOf(maxCallDuration));
            } else if (fortuneTeller.getTellerRequiredPoint() != null) {
                TextView tvPoint = dialog.findViewById(R.id.tvFee);
                tvPoint.setText(String.valueOf(fortuneTeller.getTellerRequiredPoint().getAmountTelPerMinute()));

                TextView tvPointChatVoucher = dialog.findViewById(R.id.tvMaxCallDuration);
                tvPointChatVoucher.setText(String.valueOf(maxCallDuration));
            }
        } else if (mode == CacheKey.FREE_VOUCHER) {
            if (freeContent != null) {
                freeContent.setVisibility(View.VISIBLE);
            }

            String json = args.getString("arg_fortune_teller");
            fortuneTeller = (FortuneTeller) UnreadCounts.createGson().getConverter().fromJson(FortuneTeller.class, json.toString());

            TextView tvFreeMinute = dialog.findViewById(R.id.tvFreeMinute);
            tvFreeMinute.setText(String.valueOf(args.getInt("arg_free_voucher_duration", 0)));
        }

        // Indexes 1 and 2 tell the positive and negative buttons apart inside the shared click
        // listener.
        dialog.findViewById(R.id.positive_button).setOnClickListener(new FortuneTellerDialogClickListener(this, 1));
        dialog.findViewById(R.id.negative_button).setOnClickListener(new FortuneTellerDialogClickListener(this, 2));

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes the dialog when onAttach found no listener, including the case of a null
        // resultHandler from one of the three activities.
        if (listener == null) {
            dismiss();
        }
    }

}
