package com.google.android.gms.internal.ads;

import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.api.UnreadCounts;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.BonusPointHistory;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryActivityModel;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.FortuneTellingRequest;
import jp.veltador.dallaren.couchdb.model.GiftPointHistory;
import jp.veltador.dallaren.couchdb.model.StatusByTellerId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests about one record, chosen by mode; id is the record (teller, history, thread, request)
 * or the paging cursor. 5 gift point histories by page, 6 and 24 turn the bookmark of a chat or
 * mail history, 7 deletes and 8 reads a message thread from a teller (the result is the number of
 * unread threads left), 9 the chance point icon state of a chat, 10 and 17 block and unblock a
 * teller, 13 and 18 add and remove a favourite, 14 asks a teller for a chat, 15 the teller's
 * status (StatusByTellerId), 16 asks a resting teller to come back, 19 the chat's activity
 * (FortuneTellingHistoryActivityModel), 20 whether the teller is typing, 21 ends the chat, 22 and
 * 25 delete a chat and a mail history, 23 the chat request (a Pair of FortuneTellingRequest and
 * the reply with its chance products), 26 bonus point histories, 27 message threads from tellers
 * and 28 the chat histories changed since a time (each list a Pair of items and _meta).
 */
public final class e_2 implements ApiRequest2 {
    public final long id;
    public final int mode;

    public e_2(long id, int mode) {
        this.id = id;
        this.mode = mode;
    }

    /** Gift point histories from the given page. */
    public e_2(long page) {
        this(page, 5);
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 5:
                return list(HttpHelper.getJson(String.format(Locale.ROOT, "my/gift_point_histories?page=%d", id)), "gift_point_histories", GiftPointHistory.class);
            case 8: {
                JSONObject result = checked(HttpHelper.postJson(new JSONObject(), "direct_message_threads/" + id + "/read"));
                JSONObject unread = result.getJSONObject("unread_count");
                UnreadCounts.updateUnreadCounts(unread);
                return unread.optInt("direct_message");
            }
            case 15:
                return UnreadCounts.gson.b(StatusByTellerId.class, checked(HttpHelper.getJson("fortune_tellers/" + id + "/status")).toString());
            case 19:
                return UnreadCounts.gson.b(FortuneTellingHistoryActivityModel.class,
                        balance(checked(HttpHelper.getJson("fortune_telling_histories/" + id + "/activity"))).toString());
            case 23: {
                JSONObject result = checked(HttpHelper.getJson("fortune_telling_requests/" + id));
                return new Pair<>(UnreadCounts.gson.b(FortuneTellingRequest.class, result.toString()), result);
            }
            case 26:
                return list(HttpHelper.getJson(String.format(Locale.ROOT, "my/bonus_point_histories?last_income_point_id=%d", id)), "bonus_point_histories", BonusPointHistory.class);
            case 27:
                return list(HttpHelper.getJson(String.format(Locale.ROOT, "my/direct_message_threads?last_direct_message_thread_id=%d", id)), "direct_message_threads", DirectMessageThread.class);
            case 28:
                return list(HttpHelper.getJson(String.format(Locale.ROOT, "my/fortune_telling_histories?last_modified=%d", id)), "fortune_telling_histories", FortuneTellingHistoryShort.class);
            default:
                return balance(checked(send()));
        }
    }

    /** The modes that post an action or read one flag of a record. */
    final JSONObject send() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 6:
                return ly.j("fortune_telling_histories/" + id + "/bookmark/update");
            case 7:
                return ly.j("direct_message_threads/" + id + "/delete");
            case 9:
                return HttpHelper.getJson("fortune_telling_histories/" + id + "/chance_point_icon");
            case 10:
                return ly.j("fortune_tellers/" + id + "/block");
            case 13:
                return ly.j("fortune_tellers/" + id + "/favorite");
            case 14:
                return ly.j("fortune_tellers/" + id + "/request_chat");
            case 16:
                return ly.j("fortune_tellers/" + id + "/request_when_free");
            case 17:
                return ly.j("fortune_tellers/" + id + "/unblock");
            case 18:
                return ly.j("fortune_tellers/" + id + "/unfavorite");
            case 20:
                return HttpHelper.getJson("fortune_telling_histories/" + id + "/teller_inputting");
            case 21:
                return ly.j("fortune_telling_histories/" + id + "/finish");
            case 22:
                return ly.j("fortune_telling_histories/" + id + "/delete");
            case 24:
                return ly.j("mail_histories/" + id + "/bookmark/update");
            default:
                return ly.j("mail_histories/" + id + "/delete");
        }
    }

    static JSONObject checked(JSONObject result) throws IxrerexException {
        if (!result.optBoolean("ok")) {
            throw new IxrerexException(result.optString("message", null), result.optLong("error_code", 99999L));
        }
        return result;
    }

    /** Refreshes the point balance when the reply carries the user's changes. */
    static JSONObject balance(JSONObject result) {
        JSONObject meta = result.optJSONObject("_meta");
        JSONObject changeset = meta == null ? null : meta.optJSONObject("own_changeset");
        if (changeset != null) {
            AbstractStream.updatePointBalance(changeset);
        }
        return result;
    }

    static <T> Pair<ArrayList<T>, JSONObject> list(JSONObject result, String key, Class<T> type) throws IxrerexException, JSONException {
        JSONArray array = checked(result).getJSONArray(key);
        ArrayList<T> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(UnreadCounts.gson.b(type, array.getJSONObject(i).toString()));
        }
        return new Pair<>(items, result.getJSONObject("_meta"));
    }
}
