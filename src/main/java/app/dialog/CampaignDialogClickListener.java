/*
 * Handles the buttons of the style-0 alert built by AlertDialogFragment, kind 1 for the positive
 * button and kind 0 for the negative one. The positive path needs the owner's listener to be a
 * WebViewDialogFragment, and the owner's tag picks the action: a purchase flow on the campaign
 * activity, or an API request whose result goes to a CampaignCallback. The negative path starts no
 * action.
 */
package app.dialog;

import android.content.DialogInterface;

import jp.veltador.dallaren.CampaignActivity;
import jp.veltador.dallaren.CampaignCallback;
import app.api.ApiTask;
import app.media.ApiFetcher;

public final class CampaignDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AlertDialogFragment owner;

    public CampaignDialogClickListener(final AlertDialogFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            case 0: {
                if ((OkCancelDialogListener) this.owner.listener != null) {
                    this.owner.getDialog();
                    this.owner.getTag();
                }
                return;
            }
            default: {
                final OkCancelDialogListener okCancelDialogListener = (OkCancelDialogListener) this.owner.listener;
                if (okCancelDialogListener != null) {
                    this.owner.getDialog();
                    // Must be non-null: the fragment has to be shown with a tag, or equals below
                    // throws.
                    final String tag = this.owner.getTag();
                    // The OkCancelDialogListener is taken to be a WebViewDialogFragment, which
                    // holds the campaign host; any other implementor throws ClassCastException.
                    final WebViewDialogFragment webViewDialogFragment = (WebViewDialogFragment) okCancelDialogListener;
                    if (tag.equals("omikuji_points_required")) {
                        final CampaignHost campaignHost = webViewDialogFragment.listener;
                        if (campaignHost != null) {
                            final CampaignActivity campaignActivity = (CampaignActivity) campaignHost;
                            // Calls startPurchase and then closes the campaign activity.
                            campaignActivity.startPurchase();
                            campaignActivity.finish();
                        }
                    }
                    else if (tag.equals("omikuji_draw_confirmation")) {
                        final CampaignHost campaignHost = webViewDialogFragment.listener;
                        if (campaignHost != null) {
                            final CampaignActivity campaignActivity2 = (CampaignActivity) campaignHost;
                            final CampaignCallback campaignCallback = new CampaignCallback(campaignActivity2, 0);
                            // Starts an ApiTask built from ApiFetcher(1) and a CampaignCallback
                            // bound to the same activity. A tag matching neither string does
                            // nothing.
                            new ApiTask(new ApiFetcher(1), campaignCallback, campaignActivity2, false).execute(new Void[0]);
                        }
                    }
                }
                return;
            }
        }
    }
}
