/*
 * Serves one fragment class as two dialogs chosen by an integer style: style 0 builds an OK/Cancel
 * alert whose texts come from the arguments bundle, and any other style builds a spinner progress
 * dialog. The style is mirrored into the arguments under "dialog_style" so onAttach can restore it
 * after the framework re-creates the fragment with the no-argument constructor. onAttach resolves
 * the listener from the target fragment, or else the host activity, and casts it to the interface
 * the style needs; onCreateDialog and onCancel then use that style and listener. newInstance wires
 * a style-0 alert to a WebViewDialogFragment target, and WebViewDialogFragment itself creates the
 * style-1 progress dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import jp.veltador.dallaren.R;

public final class AlertDialogFragment extends DialogFragment
{
    /**
     * Dialog kind: 0 for the OK/Cancel alert, any other value for the progress dialog; only 1 also
     * reports cancellation.
     */
    public int style;
    /**
     * Set in onAttach to an OkCancelDialogListener for style 0 or a ProgressDialogListener for
     * other styles; stays null when the progress listener is turned off through
     * "listener_enabled".
     */
    public Object listener;
    
    /**
     * Used by the framework on re-creation; the real style is then taken back from the saved
     * arguments in onAttach.
     */
    public AlertDialogFragment() {
        this(0);
    }
    
    public AlertDialogFragment(final int style) {
        super();
        this.style = style;
        final Bundle arguments = new Bundle();
        arguments.putInt("dialog_style", style);
        this.setArguments(arguments);
    }
    
    /**
     * Builds a style-0 alert; s to s4 are title, message, OK label and Cancel label. The new
     * bundle replaces the one the constructor set, so it has no "dialog_style" until onAttach adds
     * it. The dialog must be shown with a tag, since CampaignDialogClickListener calls equals on
     * it.
     */
    public static AlertDialogFragment newInstance(final WebViewDialogFragment dialogFragment, final String s, final String s2, final String s3, final String s4) {
        final AlertDialogFragment alertDialogFragment = new AlertDialogFragment(0);
        final Bundle arguments = new Bundle();
        arguments.putString("label_title", s);
        arguments.putString("message", s2);
        arguments.putString("label_ok", s3);
        arguments.putString("label_cancel", s4);
        alertDialogFragment.setArguments(arguments);
        alertDialogFragment.setTargetFragment((Fragment)dialogFragment, 0);
        return alertDialogFragment;
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        // The style is kept in the arguments so that it survives re-creation by the framework.
        final Bundle styleArguments = this.getArguments();
        // With arguments present, a stored style wins over the field; otherwise the field is
        // written back. For example, newInstance arguments lack the key, so 0 is stored here.
        if (styleArguments != null) {
            if (styleArguments.containsKey("dialog_style")) {
                this.style = styleArguments.getInt("dialog_style");
            } else {
                styleArguments.putInt("dialog_style", this.style);
            }
        }
        switch (this.style) {
            case 0: {
                super.onAttach(activity);
                final Fragment targetFragment2 = this.getTargetFragment();
                try {
                    // The target fragment takes precedence over the activity; whichever is chosen
                    // must implement OkCancelDialogListener or attaching fails with a
                    // ClassCastException.
                    this.listener = targetFragment2 != null ? (OkCancelDialogListener)targetFragment2 : (OkCancelDialogListener)activity;
                    return;
                }
                catch (ClassCastException ex2) {
                    throw new ClassCastException("Don't implement OkCancelDialogListener.");
                }
            }
            default: {
                super.onAttach(activity);
                final Fragment targetFragment = this.getTargetFragment();
                // Missing arguments or a missing "listener_enabled" key count as enabled; only an
                // explicit false leaves listener null and skips the cast check.
                if (this.getArguments() == null || this.getArguments().getBoolean("listener_enabled", true)) {
                    try {
                        this.listener = targetFragment != null ? (ProgressDialogListener)targetFragment : (ProgressDialogListener)activity;
                    }
                    catch (ClassCastException ex) {
                        throw new ClassCastException("Don't implement ProgressDialogListener.");
                    }
                }
                return;
            }
        }
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        // Only style 1 forwards the cancel, calling onProgressCancelled if a listener was
        // attached; style 0 and other values just cancel.
        switch (this.style) {
            case 1: {
                super.onCancel(dialogInterface);
                final ProgressDialogListener progressDialogListener = (ProgressDialogListener)this.listener;
                if (progressDialogListener != null) {
                    this.getTag();
                    progressDialogListener.onProgressCancelled();
                }
                break;
            }
            default: {
                super.onCancel(dialogInterface);
            }
        }
    }
    
    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        switch (this.style) {
            case 0: {
                final Bundle arguments = this.getArguments();
                // Positive button gets click kind 1 and negative kind 0. Arguments must be
                // non-null here, as getArguments is dereferenced directly.
                return (Dialog)new AlertDialog.Builder(this.getActivity()).setTitle((CharSequence)arguments.getString("label_title")).setMessage((CharSequence)arguments.getString("message")).setPositiveButton((CharSequence)arguments.getString("label_ok"), new CampaignDialogClickListener(this, 1)).setNegativeButton((CharSequence)arguments.getString("label_cancel"), new CampaignDialogClickListener(this, 0)).create();
            }
            default: {
                final ProgressDialog progressDialog = new ProgressDialog(this.getActivity());
                progressDialog.setMessage((CharSequence)this.getString(R.string.loading));
                // 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner.
                progressDialog.setProgressStyle(0);
                // Both cancel flags default to true when their keys are absent; without arguments
                // the dialog keeps the framework defaults.
                if (this.getArguments() != null) {
                    progressDialog.setCanceledOnTouchOutside(this.getArguments().getBoolean("cancelable_on_touch_outside", true));
                    this.setCancelable(this.getArguments().getBoolean("cancelable", true));
                }
                return (Dialog)progressDialog;
            }
        }
    }
}
