/*
 * Handles the confirm button of a delete dialog for three kinds of history, chosen by kind: 0 for
 * mail history, 1 for fortune-telling history, and any other value for direct-message threads.
 * Each branch first removes the item from the owning fragment's list adapter. It then starts an
 * ApiTask whose request is built from the item id and a per-kind number (25, 22 or 7), using the
 * callback cast to the kind's type. The mail branch also drops the id from a JSON array of ids
 * kept in SharedPreferences. target, item and callback must hold the types each branch casts them
 * to, or onClick throws ClassCastException.
 */
package jp.veltador.dallaren.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.e_2;
import com.google.android.gms.internal.ads.w00;
import com.google.protobuf.v1_2;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.api.ApiTask;
import app.api.ChatCallback;
import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.core.StatusLine;
import app.lock.CrossProcessLock;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;

public final class DialogRemoveClickListener implements DialogInterface.OnClickListener {
    public final CompletionCallback callback;
    public final Object item;
    public final Object target;
    public final int kind;

    /**
     * target and callback are stored untyped enough to be recast per kind in onClick. For kind 0,
     * target is read as w00 and callback as CrossProcessLock.
     */
    public DialogRemoveClickListener(CompletionCallback target, Object item, CompletionCallback callback, int kind) {
        super();

        this.kind = kind;
        this.target = target;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                w00 w1 = (w00) this.target;
                // 履歴から削除
                MailHistoryShort item = (MailHistoryShort) this.item;
                HistoryFragment2 f2 = (HistoryFragment2) w1.c;
                // The row disappears from the list before the delete request is even sent,
                // whatever the request's outcome.
                f2.adapter.remove(item);

                // 削除APIを呼ぶ
                ApiTask api = new ApiTask(
                        new e_2(item.getId(), 25),
                        (CrossProcessLock) this.callback,
                        f2.getActivity(),
                        false);
                api.execute();

                // When the fragment is detached, getActivity() is null and the preference cleanup
                // is skipped, even though the adapter removal and API call have already happened.
                if (f2.getActivity() != null) {
                    // 保存済みのメール履歴IDからも削除
                    SharedPreferences idterm1 = f2.getActivity().getSharedPreferences("mail-history-ids", Context.MODE_PRIVATE);
                    ArrayList<Long> existingIds1 = new ArrayList<>();
                    try {
                        String idSv1 = idterm1.getString("mail-history-id-array-key", "[]");
                        // The anonymous class's getType() supplies the Type that Gson uses to
                        // parse the stored array.
                        Type typeofT1 = new  MailHistoriesFragment$3$2$1().getType();
                        existingIds1 = (ArrayList<Long>) UnreadCounts.createGson().build().fromJson(idSv1, typeofT1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Long.valueOf selects remove(Object). A primitive long argument could not
                    // select the remove(int) index overload. The preference is rewritten only when
                    // the id was actually present.
                    if (existingIds1.contains(item.getId())) {
                        existingIds1.remove(Long.valueOf(item.getId()));
                        idterm1.edit().putString("mail-history-id-array-key", UnreadCounts.createGson().build().toJson(existingIds1)).apply();
                    }
                }
                break;

            case 1:
                SearchCallback w2 = (SearchCallback) this.target;
                // 履歴から削除
                FortuneTellingHistoryShort item1 = (FortuneTellingHistoryShort) this.item;
                // The fortune-telling branch reaches its fragment through the callback's fragment
                // field instead of casting a field of target.
                w2.fragment.adapter.remove(item1);

                // 削除APIを呼ぶ
                ApiTask api2 = new ApiTask(
                        new e_2(item1.getId(), 22),
                        (ChatCallback) this.callback,
                        w2.fragment.getActivity(),
                        false);
                api2.execute();
                break;

            default:
                v1_2 v1 = (v1_2) this.target;
                // 履歴から削除
                DirectMessageThread item2 = (DirectMessageThread) this.item;
                NewsFromTellerFragment2 f = (NewsFromTellerFragment2) v1.c;
                f.newsAdapter.remove(item2);

                // 削除APIを呼ぶ
                ApiTask api1 = new ApiTask(
                        new e_2((long) item2.getId(), 7),
                        (StatusLine) this.callback,
                        f.getActivity(),
                        false);
                api1.execute();
                break;
        }
    }
}
