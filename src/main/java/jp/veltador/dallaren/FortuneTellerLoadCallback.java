/*
 * Fills the bottom area of a fortune-telling history detail screen around a teller load. onStart
 * first shows the bottom layout and hides the apply layout. onResult then stores the loaded teller
 * on the activity. If chat is active, it swaps to the apply layout, builds a TellerActions handler
 * and wires the two buttons. A blocked teller hides both layouts last, overriding whichever branch
 * ran.
 */
package jp.veltador.dallaren;

import android.util.Pair;
import android.view.View;
import android.widget.Button;

import app.api.CompletionCallback;
import app.api.TellerActions;

import jp.veltador.dallaren.couchdb.model.FortuneTeller;

public final class FortuneTellerLoadCallback implements CompletionCallback {

	public final FortuneTellingHistoryDetailActivity activity;

	public FortuneTellerLoadCallback(
			final FortuneTellingHistoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final Object o) {
		// The result must be a Pair whose first element is the FortuneTeller; the second element
		// is not read.
		final FortuneTeller teller = (FortuneTeller) ((Pair) o).first;
		this.activity.teller = teller;
		if (this.activity.teller.isChatActive()) {
			// 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two layouts is shown.
			this.activity.applyLayout.setVisibility(0);
			this.activity.bottomLayout.setVisibility(8);
			final Button button = (Button) this.activity.applyLayout
					.findViewById(R.id.btnApplyChat);
			final Button button2 = (Button) this.activity.applyLayout
					.findViewById(R.id.btnTellerDetail);
			final MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(
					this, 8);
			this.activity.resultHandler = new TellerActions(
					this.activity, this.activity.teller,
					multiCallbackHandler, null, null, null, "");
			final int amount = this.activity.teller.getTellerRequiredPoint()
					.getAmount();
			final FortuneTeller.NewTellerRequiredPoint newTellerRequiredPoint = this.activity.teller
					.getNewTellerRequiredPoint();
			// The new required point wins unless it is absent or -1; e.g. base amount 10 with a
			// new amount of 5 shows 5pt per character, while a new amount of -1 shows 10pt.
			int amount2;
			if (!this.activity.teller.hasNewTellerRequiredPoint()
					|| newTellerRequiredPoint.getAmount() == -1) {
				amount2 = amount;
			} else {
				amount2 = newTellerRequiredPoint.getAmount();
			}
			// The chosen per-character price is also kept on the handler, so it holds the same
			// figure the button text shows.
			this.activity.resultHandler.retryCount = amount2;
			button.setText((CharSequence) String.format(
					"チャットで相談する（%dpt / 1文字）",
					new Object[] { amount2 }));
			// Action 0 and action 1 on ApplyDialogClickListener separate the chat button from the
			// teller detail button.
			button.setOnClickListener((View.OnClickListener) new ApplyDialogClickListener(
					this, 0));
			button2.setOnClickListener((View.OnClickListener) new ApplyDialogClickListener(
					this, 1));
		} else {
			this.activity.applyLayout.setVisibility(8);
			this.activity.bottomLayout.setVisibility(0);
		}
		// Checked after the chat branch, so a blocked teller ends with both layouts hidden
		// whatever its chat state.
		if (this.activity.teller.getMeta().isBlocked()) {
			this.activity.applyLayout.setVisibility(8);
			this.activity.bottomLayout.setVisibility(8);
		}
	}

	@Override
	public void onStart() {
		this.activity.applyLayout.setVisibility(8);
		this.activity.bottomLayout.setVisibility(0);
	}
}
