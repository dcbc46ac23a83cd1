/*
 * Dialog button listener that closes its owning screen, choosing by kind which screen type to cast
 * to and whether confirm adds a step. For kind 0, confirm decides whether the campaign screen
 * closes. For any other kind, the teller detail screen always closes, and confirm only adds a call
 * that passes an action string to an external helper first.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class ConfirmDialogClickListener implements
		DialogInterface.OnClickListener {

	/**
	 * Must really be a CampaignActivity for kind 0 and a FortuneTellerDetailActivity otherwise, or
	 * the cast in onClick throws ClassCastException.
	 */
	public final SubHierarchyActivity activity;
	public final boolean confirm;
	public final int kind;

	public ConfirmDialogClickListener(final SubHierarchyActivity activity,
			final boolean confirm, final int kind) {
		this.kind = kind;
		this.activity = activity;
		this.confirm = confirm;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int n) {
		switch (this.kind) {
		case 0: {
			if (this.confirm) {
				((CampaignActivity) this.activity).finish();
			}
			break;
		}
		default: {
			if (this.confirm) {
				com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
			}
			((FortuneTellerDetailActivity) this.activity).finish();
		}
		}
	}
}
