/*
 * Builds and runs one chat API request chosen by an integer mode: reading a page of
 * fortune-telling or mail history messages, or posting a stamp or template message to a
 * fortune-telling history. execute() picks fetchHistory() or sendMessage(), and each of those
 * switches on mode again to choose the endpoint. Every call goes through HttpHelper, throws
 * IxrerexException unless the reply's "ok" is true, and passes reply metadata to AbstractStream or
 * UnreadCounts as a side effect.
 */
package app.chat.model;

import android.util.Pair;

import app.api.HttpHelper;
import app.api.ApiRequest2;
import app.api.UnreadCounts;
import app.net.stream.AbstractStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 履歴の表示要求
 *
 */
public final class HistoryFetcher implements ApiRequest2 {
    /**
     * Fixed at construction: 3 reads fortune-telling history, 4 sends a stamp, 5 sends a template
     * message, and any other value, including the 2 set by the two-argument constructor, reads
     * mail history.
     */
    public final int mode;
    public long historyId;
    /**
     * Paging start for history reads; in modes 4 and 5 it instead carries the stamp or template
     * message id sent in the POST body.
     */
    public long firstMessageId;


    /**
     *
     * @param historyId historyId
     * @param firstMessageId 取得開始のメッセージID
     */
    public HistoryFetcher(long historyId, long firstMessageId) {
        mode = 2;
        // Only this constructor rejects a zero start id; the three-argument one accepts it and the
        // int-only one sets it to zero.
        if (firstMessageId == 0L) {
            throw new IllegalArgumentException("Given Long is zero");
        }
        this.historyId = historyId;
        this.firstMessageId = firstMessageId;
    }


    // FortuneTelling 対応 ------------------------------------------------------------------------------------

    public HistoryFetcher(long historyId, long firstMessageId, int mode) {
        this.mode = mode;
        this.historyId = historyId;
        this.firstMessageId = firstMessageId;
    }


    /**
     * Both ids start at zero, so the built URL contains 0 unless the public fields are assigned
     * before execute().
     */
    public HistoryFetcher(int mode) {
        this.mode = mode;
        historyId = 0L;
        firstMessageId = 0L;
    }



    // ApiRequest2 ----------------------------------------------------------------------------

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        // Values other than 3, 4 and 5 fall to the default case and end in the mail-history branch
        // of fetchHistory().
        switch (mode) {
            case 3:
                return fetchHistory();

            case 4:
                return sendMessage();

            case 5:
                return sendMessage();

            default:
                return fetchHistory();
        }
    }


    // mode 4 はスタンプメッセージ、それ以外はテンプレートメッセージを送信する
    public JSONObject sendMessage() throws IOException, IxrerexException, JSONException {
        // Mode 4 posts {"stamp_message_id": firstMessageId}; every other mode, even a
        // history-reading one when this is called directly, posts a template message, and both
        // return the whole reply.
        switch (mode) {
            case 4:
                JSONObject json = new JSONObject();
                json.put("stamp_message_id", firstMessageId);

                String url = String.format(Locale.ROOT, "fortune_telling_histories/" + historyId + "/send_stamp_message");

                JSONObject result = HttpHelper.postJson(json, url);
                // Only a response whose "ok" is true is returned; a missing or false "ok" throws
                // IxrerexException.
                if (result.optBoolean("ok")) {
                    // The balance after the message comes in the reply's _meta.own_changeset.
                    JSONObject resultMeta = result.optJSONObject("_meta");
                    // The balance is updated only when both _meta and own_changeset are present;
                    // otherwise the reply is returned unchanged.
                    if (resultMeta != null && resultMeta.optJSONObject("own_changeset") != null) {
                        AbstractStream.updatePointBalance(resultMeta.optJSONObject("own_changeset"));
                    }
                    return result;
                }
                throw new IxrerexException("@todo");

            default:
                JSONObject sending = new JSONObject();
                sending.put("template_message_id", firstMessageId);

                String sendingUrl = String.format(Locale.ROOT, "fortune_telling_histories/" + historyId + "/send_template_message");

                JSONObject response = HttpHelper.postJson(sending, sendingUrl);
                if (response.optBoolean("ok")) {
                    // The balance after the message comes in the reply's _meta.own_changeset.
                    JSONObject responseMeta = response.optJSONObject("_meta");
                    if (responseMeta != null && responseMeta.optJSONObject("own_changeset") != null) {
                        AbstractStream.updatePointBalance(responseMeta.optJSONObject("own_changeset"));
                    }
                    return response;
                }
                throw new IxrerexException("@todo");
        }
    }


    public Pair<List<Message>, JSONObject> fetchHistory() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 3:
                // Example: historyId 7 and firstMessageId 120 give
                // fortune_telling_histories/7/messages?count=30&first_message_id=120&include_own_changeset=true.
                String fortuneTellingURL = String.format(Locale.ROOT,
                        "fortune_telling_histories/%d/messages?count=%d&first_message_id=%d&include_own_changeset=true",
                        historyId,
                        30,
                        firstMessageId);

                JSONObject response = HttpHelper.getJson(fortuneTellingURL);
                if (response.optBoolean("ok")) {
                    JSONObject _meta = response.optJSONObject("_meta");
                    if (_meta != null) {
                        JSONObject changeset = _meta.optJSONObject("own_changeset");
                        if (changeset != null) {
                            AbstractStream.updatePointBalance(changeset);
                        }
                        // Copies the reply's top-level has_show_chance_point into _meta,
                        // defaulting to true when absent, so callers read it from the returned
                        // pair; nothing is copied when _meta is null.
                        _meta.put("has_show_chance_point", response.optBoolean("has_show_chance_point", true));
                    }

                    // getJSONArray throws JSONException when "messages" is missing, even though ok
                    // was true.
                    JSONArray messages = response.getJSONArray("messages");
                    List<Message> item = new ArrayList<Message>();
                    for (int index = 0; index < messages.length(); ++index) {
                        item.add((Message) UnreadCounts.jsonParser.fromJson(Message.class, messages.getJSONObject(index).toString()));
                    }
                    // The second element is the reply's _meta and may be null.
                    return Pair.create(item, _meta);
                }
                throw new IxrerexException("@todo");

            default:
                String historyURL = String.format(Locale.ROOT, "mail_histories/%d/mail_messages?first_mail_message_id=%d", historyId, firstMessageId);

                JSONObject historyResponse = HttpHelper.getJson(historyURL);
                if (historyResponse.optBoolean("ok")) {
                    JSONArray history = historyResponse.getJSONArray("mail_messages");
                    List<Message> normalized = new ArrayList<Message>();
                    for (int index = 0; index < history.length(); ++index) {
                        // Each parsed mail message is normalized before being collected; the
                        // fortune-telling branch skips this step.
                        Message msg = (Message) UnreadCounts.jsonParser.fromJson(Message.class, history.getJSONObject(index).toString());
                        (msg).normalize();
                        normalized.add(msg);
                    }
                    JSONObject meta = historyResponse.optJSONObject("_meta");
                    // Unread counts are refreshed only when _meta has unread_count; getJSONObject
                    // throws if that value is not a JSON object.
                    if (meta != null && meta.has("unread_count")) {
                        UnreadCounts.updateUnreadCounts(meta.getJSONObject("unread_count"));
                    }
                    return Pair.create(normalized, meta);
                }
                throw new IxrerexException("@todo");
        }
    }
}
