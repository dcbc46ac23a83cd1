package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.api.ApiTask;
import app.api.CompletionCallback;
import app.api.TellerActions;
import app.lock.MultiTask;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.StatusByTellerId;

/**
 * Hears the teller's status before a chat is asked for: a teller taking chats gets the chat
 * request (following up requestId when there is one); a resting teller can be asked to come back,
 * and for any other status the user is told that no chat can start now.
 */
public final class p4_2 implements CompletionCallback, DialogInterface.OnClickListener {
    /** The chat state the screen last showed: 1 taking chats, 0 not, -1 unknown. */
    public final int type;
    public final long requestId;
    public final TellerActions actions;
    public final FortuneTeller teller;

    public p4_2(int type, long requestId, TellerActions actions, FortuneTeller teller) {
        this.type = type;
        this.requestId = requestId;
        this.actions = actions;
        this.teller = teller;
    }

    @Override
    public void onResult(Object result) {
        StatusByTellerId status = (StatusByTellerId) result;
        if (status.isChatActive()) {
            actions.startChat(IxrerexApp.getLoggedInUser(), teller, requestId > 0L, requestId);
            return;
        }
        if (actions.activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(actions.activity);
        if (status.isChatPaused()) {
            builder.setMessage("現在鑑定制限中です\n鑑定リクエストを送りますか？")
                    .setPositiveButton(R.string.request_chat_positive_text, this)
                    .setNegativeButton("キャンセル", null);
        } else {
            builder.setMessage("現在チャット鑑定を受け付けていません").setPositiveButton(R.string.CLOSE, null);
        }
        builder.show();
    }

    @Override
    public void onStart() {
    }

    /** Asks the resting teller to come back; the reply confirms the request. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ApiTask(new e_2(teller.getId(), 16), new MultiTask(22, actions, teller), actions.activity, false).execute();
    }
}
