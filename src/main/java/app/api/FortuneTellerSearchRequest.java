/*
 * Builds a fortune-teller search as a GET query and parses the reply. Every filter field starts at
 * a sentinel (empty string, Long.MIN_VALUE or Long.MAX_VALUE, or -1) that means "not set". execute
 * puts only the filters that differ from their sentinel into the query, beside count and page. It
 * then turns each entry of fortune_tellings into a FortuneTellerShort, wrapping native banners. It
 * returns the list paired with the reply's _meta.
 */
package app.api;

import android.util.Pair;

import app.lock.IntentFilterFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FortuneTellerSearchRequest implements ApiRequest2  {

    public long page;
    public long count;
    public String type;
    public String methodIds;
    public String styleIds;
    public String regionIds;
    public String nameQuery;
    public String activityLevel;
    public long pointPriceLowerLimit;
    public long pointPriceUpperLimit;
    public String sortOrder;
    public int topPage;

    /**
     * Delegates to the two-argument constructor with a page size of 20.
     */
    public FortuneTellerSearchRequest(long page) {
        this(page, 20);
    }

    /**
     * The defaults are assigned first and the page and count arguments last, so the arguments win
     * over the 0 and 20 set above.
     */
    public FortuneTellerSearchRequest(long page, int count) {
        this.page = 0L;
        this.count = 20L;
        this.type = "";
        this.methodIds = "";
        this.styleIds = "";
        this.regionIds = "";
        this.nameQuery = "";
        this.activityLevel = "";
        // While a limit equals its sentinel, execute leaves the parameter out, so these two
        // extreme values can never be sent as real bounds.
        this.pointPriceLowerLimit = Long.MIN_VALUE;
        this.pointPriceUpperLimit = Long.MAX_VALUE;
        this.sortOrder = "";
        // With -1, top_page is left out of the query.
        this.topPage = -1;
        this.page = page;
        this.count = count;
    }

    /**
     * Sets topPage to 1, so the query carries top_page=1 along with a page size of 20.
     */
    public FortuneTellerSearchRequest(long page, Object topPage) {
        this(page, 20);
        this.topPage = 1;
    }

    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        // HashMap gives no fixed iteration order, so parameters can appear in the query in any
        // order.
        HashMap params = new HashMap();
        params.put("count", String.valueOf(this.count));
        params.put("page", String.valueOf(this.page));
        if (this.pointPriceUpperLimit != Long.MAX_VALUE) {
            params.put("point_price_upper_limit", String.valueOf(this.pointPriceUpperLimit));
        }
        if (this.pointPriceLowerLimit != Long.MIN_VALUE) {
            params.put("point_price_lower_limit", String.valueOf(this.pointPriceLowerLimit));
        }
        if (!this.methodIds.isEmpty()) {
            params.put("fortune_telling_method_ids", this.methodIds);
        }
        if (!this.styleIds.isEmpty()) {
            params.put("fortune_telling_style_ids", this.styleIds);
        }
        if (!this.regionIds.isEmpty()) {
            params.put("fortune_telling_region_ids", this.regionIds);
        }
        if (!this.nameQuery.isEmpty()) {
            // Only the name is URL-encoded; for example, a space becomes "+". The other values go
            // into the query as they are.
            String encodedName = URLEncoder.encode(this.nameQuery, "UTF-8");
            params.put("name", encodedName);
        }
        if (!this.type.isEmpty()) {
            params.put("type", this.type);
        }
        if (!this.sortOrder.isEmpty()) {
            params.put("sort", this.sortOrder);
        }
        if (!this.activityLevel.isEmpty()) {
            params.put("activity_level", this.activityLevel);
        }
        if (this.topPage != -1) {
            params.put("top_page", String.valueOf(this.topPage));
        }
        com.google.gson.j_2 gson = UnreadCounts.gson;
        String query = "";
        String key;
        // count and page are always put, so this branch always runs and the query is never empty.
        if (params.isEmpty() == false) {
            boolean valueIsLast = true;
            Iterator entries = params.entrySet().iterator();
            while (true) {
                if (entries.hasNext() == false) {
                    break;
                } else {
                    Map.Entry entry = (Map.Entry) entries.next();
                    // the first parameter is introduced with '?', the rest with '&'
                    if (valueIsLast) {
                        key = IntentFilterFactory.appendSeparator((String) query, "?");
                        valueIsLast = false;
                    } else {
                        key = IntentFilterFactory.appendSeparator((String) query, "&");
                    }
                    StringBuilder queryBuilder = IntentFilterFactory.toBuilder(key);
                    key = (String) entry.getKey();
                    // Each entry adds key=value after its separator, so two entries give a string
                    // such as ?page=1&count=20, in whatever order the map yields them.
                    query = queryBuilder.append(key).append("=").append((String) entry.getValue()).toString();
                }
            }
        }
        JSONObject robj = HttpHelper.getJson("fortune_tellers/search" + query);
        // A missing ok counts as false, so the request fails unless the server says ok explicitly.
        if (robj.optBoolean("ok", false) == false) {
            throw new IxrerexException("@todo");
        } else {
            // Results are read from fortune_tellings; if that key is missing, getJSONArray throws
            // JSONException.
            JSONArray tellersArray = robj.getJSONArray("fortune_tellings");
            // _meta may be absent, in which case null is passed on as the Pair's second element.
            JSONObject metadata = robj.optJSONObject("_meta");
            ArrayList fortuneTellers = new ArrayList();
            int tellerIndex = 0;
            int tellerCount = tellersArray.length();
            JSONObject tellerObj;
            for (; tellerIndex < tellerCount; ++tellerIndex) {
                tellerObj = tellersArray.getJSONObject(tellerIndex);
                FortuneTellerShort teller = (FortuneTellerShort) null;
                String typeVal = tellerObj.optString("type", "");
                // Only a banner with a non-empty native_protocol becomes a wrapper holding a
                // TopScreenBanner; a banner without one is parsed as an ordinary teller.
                if (typeVal.equals("banner") && !tellerObj.optString("native_protocol", "").isEmpty()) {
                    TopScreenBanner banner = (TopScreenBanner) UnreadCounts.gson.b(TopScreenBanner.class, tellerObj.toString());
                    FortuneTellerShort wrapper = new FortuneTellerShort();
                    wrapper.setChatBanner(banner);
                    teller = wrapper;
                } else {
                    teller = (FortuneTellerShort) UnreadCounts.gson.b(FortuneTellerShort.class, tellerObj.toString());
                }
                fortuneTellers.add(teller);
            }
            // The list keeps the order of the response array.
            return new Pair(fortuneTellers, metadata);
        }
    }
}
