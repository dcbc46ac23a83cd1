/*
 * Builds and runs one server call chosen by kind, using the id and text given at construction.
 * execute sends kinds 3 and 4 to fetchHistory, which returns a Pair of the parsed history items
 * and the response's _meta object. It sends every other kind to performAction, which returns the
 * JSON response. Both go through HttpHelper, and a response whose ok flag is false becomes an
 * IxrerexException, except for the news list.
 */
package app.ixrerex;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.api.UnreadCounts;

import app.net.stream.AbstractStream;

import android.util.Pair;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IxrerexRequest implements ApiRequest2 {
	/**
	 * Selects the endpoint: 0 and any unlisted value update a memo, 1 reports a violation, 2 sends
	 * a text message, 3 reads history bookmarks, 4 reads fortune-telling histories and 5 reads the
	 * news list.
	 */
	public final int kind;

	public String text;

	/**
	 * Zero means no id; in kinds 3 and 4 a nonzero id takes precedence over text as the filter,
	 * and in kind 5 it is the last access time.
	 */
	public long id;

	@Override
	public final Object execute() throws IOException, IxrerexException,
			JSONException {
		switch (kind) {
			default:
				return performAction();
			case 1:
				return performAction();
			case 2:
				return performAction();
			case 3:
				return fetchHistory();
			case 4:
				return fetchHistory();
			case 5:
				return performAction();
		}
	}

	public final Pair fetchHistory() throws IOException, IxrerexException, JSONException {
		JSONObject jsonObject = null;
		String requestString;
		JSONArray jsonArray;
		int i;
		switch (kind) {
			case 3:
				// The filter is the id, then the teller name, then none: id 42 gives
				// my/history_bookmark?teller_id=42, while id 0 with text set sends the text
				// URL-encoded as UTF-8.
				requestString = (id != 0L ? String.format(Locale.ROOT, "my/history_bookmark?teller_id=%d", id) : (text != null ? "my/history_bookmark?teller_name=" + URLEncoder.encode(text,
					"UTF-8") : String.format(Locale.ROOT, "my/history_bookmark")));
				jsonObject = HttpHelper.getJson(requestString);
				if (jsonObject.optBoolean("ok"))
				{
					jsonArray = jsonObject.getJSONArray("history_bookmarks");

					i = 0;
					ArrayList arr = new ArrayList();
					for (; i < jsonArray.length(); ++i) {
						JSONObject v = jsonArray.getJSONObject(i);
						// Each entry is deserialized into the class matching its type field;
						// entries of any other type are skipped, so the list can be shorter than
						// the array.
						if (v.optString("type").equals("fortune_telling")) {
							FortuneTellingHistoryShort j = UnreadCounts.gson.b(FortuneTellingHistoryShort.class, v.toString());
							arr.add(j);
						} else if (v.optString("type").equals("mail")) {
							MailHistoryShort j = UnreadCounts.gson.b(MailHistoryShort.class, v.toString());
							arr.add(j);
						} else if (v.optString("type").equals("telephone")) {
							TelephoneHistoryShort j = UnreadCounts.gson.b(TelephoneHistoryShort.class, v.toString());
							arr.add(j);
						}
					}
					// The _meta object is required here; getJSONObject throws JSONException if it
					// is absent.
					jsonObject = jsonObject.getJSONObject("_meta");
					return new Pair(arr, jsonObject);
				}
				throw new IxrerexException("@todo");
			default:
				requestString = (id != 0L ? "my/fortune_telling_histories?teller_id=" + id : (text != null ? "my/fortune_telling_histories?teller_name=" + URLEncoder.encode(text,
					"UTF-8") : "my/fortune_telling_histories"));
				jsonObject = HttpHelper.getJson(requestString);
				if (jsonObject.optBoolean("ok"))
				{
					jsonArray = jsonObject.getJSONArray("fortune_telling_histories");

					i = 0;
					ArrayList arr = new ArrayList();
					for (; i < jsonArray.length(); ++i) {
						JSONObject v = jsonArray.getJSONObject(i);
						FortuneTellingHistoryShort j = UnreadCounts.gson.b(FortuneTellingHistoryShort.class, v.toString());
						arr.add(j);
					}
					jsonObject = jsonObject.getJSONObject("_meta");
					return new Pair(arr, jsonObject);
				}
				throw new IxrerexException("@todo");
		}
	}

	public final JSONObject performAction() throws IOException, IxrerexException,
			JSONException {
		JSONObject result = null;
		switch (kind) {
			default:
				// Kind 0 and unlisted kinds post the text as the memo of the telephone history
				// with this id.
				result = HttpHelper.postJson(new JSONObject()
					 .put("memo", this.text), "telephone_histories/" + this.id
					+ "/memo/update");
				break;
			case 1:
				result = HttpHelper.postJson(new JSONObject()
							.put("teller_id", this.id)
							.put("comment", this.text),
					"fortune_tellers/report/violation");
				break;
			case 2:
				result = new JSONObject();
				result.put("type", "message")
					.put("message_type", "text")
					.put("message_target_type", "user")
					.put("to_user_id", this.id)
					.put("body", this.text);
				result = HttpHelper.postJson(result, "messages");
				// On success, the own_changeset under _meta updates the point balance when both
				// are present. A failure carries the server's message and error_code rather than
				// the generic exception thrown below.
				if (result.optBoolean("ok")) {
					JSONObject nested = result.optJSONObject("_meta");
					if (nested != null) {
						nested = nested.optJSONObject("own_changeset");
						if (nested != null) {
							AbstractStream.updatePointBalance(nested);
						}
					}
				} else {
					throw new IxrerexException(result.optString("message"), result.optLong("error_code"));
				}
				break;
			case 5:
				// The literal unread search omits last_access_time; any other search type sends id
				// as that time, so text all with id 1700 gives
				// search_type=all&last_access_time=1700.
				if (this.text.equals("unread")) {
					result = HttpHelper.getJson(String.format("my/user_news/news_list?search_type=%s", this.text));
				} else {
					result = HttpHelper.getJson(String.format(Locale.ROOT, "my/user_news/news_list?search_type=%s&last_access_time=%d", this.text, this.id));
				}
				JSONObject meta = result.optJSONObject("_meta");
				if ((meta != null) && (meta.has("unread_count"))) {
					UnreadCounts.updateUnreadCounts(meta.getJSONObject("unread_count"));
				}
				// The news list is returned without checking the "ok" flag.
				return result;
		}
		// Kinds 0 and 1 are first checked here; kind 2 has already thrown on a false ok flag.
		if (!result.optBoolean("ok")) {
			throw new IxrerexException("@todo");
		}
		return result;
	}

	public IxrerexRequest(String text, int kind) {
		this.kind = kind;
		this.text = text;
	}

	public IxrerexRequest(long id, String text, int kind) {
		this.kind = kind;
		this.id = id;
		this.text = text;
	}

	public IxrerexRequest(String text, long id, int kind) {
		this.kind = kind;
		this.text = text;
		this.id = id;
	}

	public IxrerexRequest(long id, int kind) {
		this.kind = kind;
		this.id = id;
	}
	/**
	 * Kind 5 starts with the search type unread so text is not null when performAction compares
	 * it; other kinds keep text null and id 0.
	 */
	public IxrerexRequest(int kind) {
		this.kind = kind;
		switch (kind) {
			case 4:
				id = 0;
				break;
			case 5:
				this.text = "unread";
				id = 0;
				break;
		}
	}
}
