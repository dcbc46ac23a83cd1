/*
 * Loads one page of the user's mail history (mode 0) or telephone history (any other mode) and
 * returns a Pair of the parsed entries and the response's _meta object. execute delegates to
 * fetchHistories in both of its cases. The query is built from whichever fields the chosen
 * constructor set: a teller id together with the cursor, a URL-encoded teller name alone, or the
 * cursor alone.
 */
package app.api;

import android.util.Pair;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryRequest implements ApiRequest2 {
    /**
     * Cursor holding the id of the last entry already loaded. It is sent together with the teller
     * id or alone, and it stays 0 after the name constructor.
     */
    public long lastId;
    public long tellerId;
    public final int mode;
    public String tellerName;

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 0: {
                return fetchHistories();
            }
            default: {
                return fetchHistories();
            }
        }

    }

    public final Pair fetchHistories() throws IOException, IxrerexException, JSONException {
        JSONObject result;
        Pair ret = null;
        switch (mode) {
            case 0: {
                int i;
                // Priority order: a non-zero tellerId wins, then a non-null tellerName, then the
                // plain cursor. So HistoryRequest(120, 0) gives
                // my/mail_histories?last_mail_history_id=120, while a name query sends no cursor
                // at all.
                if (tellerId != 0) {
                    result = HttpHelper.getJson(String.format(Locale.ROOT, "my/mail_histories?last_mail_history_id=%d&teller_id=%d", lastId, tellerId));
                } else if (tellerName != null) {
                    // URLEncoder applies form encoding with UTF-8, so a space in the name becomes
                    // +.
                    result = HttpHelper.getJson("my/mail_histories?teller_name=" + URLEncoder.encode(tellerName, "UTF-8"));
                } else {
                    result = HttpHelper.getJson(String.format(Locale.ROOT, "my/mail_histories?last_mail_history_id=%d", lastId));
                }
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final JSONArray mh = result.getJSONArray("mail_histories");
                List<MailHistoryShort> list = new ArrayList<>();
                for (i = 0; i < mh.length(); ++i) {
                    final JSONObject d = mh.getJSONObject(i);
                    final MailHistoryShort m = UnreadCounts.gson.b(MailHistoryShort.class, d.toString());
                    list.add(m);
                }
                // getJSONObject throws JSONException when _meta is missing, where ApiRequest's
                // list calls would return null instead.
                final JSONObject meta = result.getJSONObject("_meta");
                ret = new Pair<>(list, meta);

                break;
            }
            default: {
                //テレホンテレホン
                int i;
                if (tellerId != 0) {
                    result = HttpHelper.getJson(String.format(Locale.ROOT, "my/telephone_histories?last_telephone_history_id=%d&teller_id=%d", lastId, tellerId));
                } else if (tellerName != null) {
                    result = HttpHelper.getJson("my/telephone_histories?teller_name=" + URLEncoder.encode(tellerName, "UTF-8"));
                } else {
                    result = HttpHelper.getJson(String.format(Locale.ROOT, "my/telephone_histories?last_telephone_history_id=%d", lastId));
                }
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final JSONArray mh = result.getJSONArray("telephone_histories");
                List<TelephoneHistoryShort> list = new ArrayList<>();
                for (i = 0; i < mh.length(); ++i) {
                    final JSONObject d = mh.getJSONObject(i);
                    final TelephoneHistoryShort p = UnreadCounts.gson.b(TelephoneHistoryShort.class, d.toString());
                    list.add(p);
                }
                final JSONObject m = result.getJSONObject("_meta");
                // Copies the error and status_error flags into the returned meta, as false when
                // absent, so callers can read them from the Pair alone.
                m.put("error", result.optBoolean("error"));
                m.put("status_error", result.optBoolean("status_error"));
                ret = new Pair<>(list, m);
            }
        }


        return ret;
    }

    public HistoryRequest(long lastId, long tellerId, int mode) {
        this.mode = mode;
        this.lastId = lastId;
        this.tellerId = tellerId;
    }

    /**
     * Leaves tellerId at 0 and tellerName null, so only the cursor is sent.
     */
    public HistoryRequest(long lastId, int mode) {
        this.mode = mode;
        this.lastId = lastId;
    }

    /**
     * Leaves tellerId at 0, so the name branch is taken; a null name falls back to the cursor
     * query with lastId 0.
     */
    public HistoryRequest(String name, int mode) {
        this.mode = mode;
        this.tellerName = name;
    }
}
