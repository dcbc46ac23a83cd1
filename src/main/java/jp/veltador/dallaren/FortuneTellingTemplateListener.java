/*
 * Handles a tap on a chat template message: it records the choice on the history screen,
 * highlights the matching rows among those currently bound and marks the fortune telling as
 * referenced.
 */
package jp.veltador.dallaren;

import android.view.View;

import app.ui.teller.TemplateViewHolder;
import app.billing.MenuActionListener;
import app.notification.ChatNotificationHelper;

import jp.veltador.dallaren.couchdb.model.MenuInChatModel;
import jp.veltador.dallaren.couchdb.model.TemplateMessage;

public final class FortuneTellingTemplateListener implements MenuActionListener {

	public final FortuneTellingHistoryProcessActivity activity;

	public FortuneTellingTemplateListener(FortuneTellingHistoryProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(View v, Object value) {
		TemplateMessage templateMessage = (TemplateMessage) value;
		activity.selectedTemplate = templateMessage;

		// テンプレートメッセージのハイライト処理
		for (int i = 0; i < activity.templateMessages.size(); i++) {
			// Rows are matched by template id, not by position, so every bound row whose id equals
			// the chosen one is highlighted and all others are cleared.
			TemplateViewHolder holder = (TemplateViewHolder) activity.templateRecyclerView.findViewHolderForAdapterPosition(i);
			// 画面外の項目にはViewHolderが無い
			if (holder == null) {
				continue;
			}
			long targetId = ((TemplateMessage) activity.templateMessages.get(i)).getId();
			if (targetId == templateMessage.getId()) {
				holder.setHighlighted(true);
			} else {
				holder.setHighlighted(false);
			}
		}

		// A null fortuneTelling or an id of 0 or less skips the referenced mark.
		if (activity.fortuneTelling != null && activity.fortuneTelling.getId() > 0) {
			ChatNotificationHelper.markReferenced(activity, activity.fortuneTelling.getId(), true);
		}
	}

	@Override
	public void onMenuSelected(View v, MenuInChatModel value) {
		TemplateMessage templateMessage = (TemplateMessage) (Object) value;
	}
}
