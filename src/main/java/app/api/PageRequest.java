/*
 * Requests one page of teller items from the HTTP API, asking for 20 entries after lastId, and
 * converts each JSON entry with the shared Gson converter. The kind field picks both the endpoint
 * and the result shape. Kind 0 yields a Pair of a WordOfThanks list and the raw _meta object. Any
 * other kind yields a Pair of a NewsFromTeller list and a Boolean next_page flag. The request's
 * fields are final, and execute runs the fetch synchronously, throwing IxrerexException when the
 * response lacks ok set to true.
 */
package app.api;

import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;
import jp.veltador.dallaren.couchdb.model.WordOfThanks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PageRequest implements ApiRequest2 {
   /**
    * INITIAL has kind -3, so executing it takes the news branch.
    */
   public static final PageRequest INITIAL = new PageRequest(-3, -9223372036854775807L, -1L);
   public final long tellerId;
   public final long lastId;
   public final int kind;

   public PageRequest(int kind, long tellerId, long lastId) {
      super();
      this.kind = kind;
      this.tellerId = tellerId;
      this.lastId = lastId;
   }

   /**
    * Sets the same three fields as the other constructor; the overload is chosen by argument
    * types, so (5L, 100L, 0) and (0, 5L, 100L) build equal requests.
    */
   public PageRequest(long tellerId, long lastId, int kind) {
      super();
      this.kind = kind;
      this.lastId = lastId;
      this.tellerId = tellerId;
   }

   @Override
   public Object execute() throws IOException, IxrerexException, JSONException {
      switch(this.kind){
         case 0 :
            return this.fetchPage();
         default   :
            return this.fetchPage();
      }
   }

   // Kind 0 loads words of thanks, every other kind loads news from the teller
   public Pair fetchPage() throws IOException, IxrerexException, JSONException {
      switch(this.kind) {
         case 0 : {
            // Locale.ROOT keeps the digits ASCII; tellerId 5 and lastId 100 give
            // fortune_tellers/5/words_of_thanks?last_words_of_thanks_id=100&count=20.
            JSONObject response = HttpHelper.getJson(String.format(Locale.ROOT, "fortune_tellers/%d/words_of_thanks?last_words_of_thanks_id=%d&count=%d", this.tellerId, this.lastId, 20));
            // A missing or non-boolean ok field counts as failure, because optBoolean then returns
            // false.
            if(!response.optBoolean("ok")) {
               throw new IxrerexException("@todo");
            } else {
               JSONArray thanks = response.getJSONArray("words_of_thanks");
               List<WordOfThanks> allThanks = new ArrayList<>();

               for(int i = 0; i < thanks.length(); ++i) {
                  JSONObject thanksItem = thanks.getJSONObject(i);
                  WordOfThanks thanksObj = (WordOfThanks)UnreadCounts.gson.fromJson(WordOfThanks.class, thanksItem.toString());
                  allThanks.add(thanksObj);
               }

               // optJSONObject returns null when _meta is absent, so the second Pair element may
               // be null.
               JSONObject meta = response.optJSONObject("_meta");
               return new Pair<>(allThanks, meta);
            }
         }
         default : {
            JSONObject response = HttpHelper.getJson(String.format(Locale.ROOT, "fortune_tellers/%d/user_news_from_tellers?last_user_news_from_teller_id=%d&count=%d", this.tellerId, this.lastId, 20));
            if(!response.optBoolean("ok")) {
               throw new IxrerexException("@todo");
            } else {
               JSONArray newsArr = response.getJSONArray("user_news_from_tellers");
               List<NewsFromTeller> allNews = new ArrayList<>();

               for(int i = 0; i < newsArr.length(); ++i) {
                  JSONObject newsItem = newsArr.getJSONObject(i);
                  NewsFromTeller newsObj = (NewsFromTeller)UnreadCounts.gson.fromJson(NewsFromTeller.class, newsItem.toString());
                  allNews.add(newsObj);
               }

               JSONObject meta = response.optJSONObject("_meta");
               // Without a _meta object the page is reported as having no next page.
               boolean hasNextPage = false;
               if(meta != null) {
                  hasNextPage = meta.optBoolean("next_page");
               }

               return new Pair<>(allNews, hasNextPage);
            }
         }
      }
   }

   public static PageRequest createFromLastId(long lastId) {
      // Builds a kind 0 request, so executing it loads words of thanks after lastId.
      return new PageRequest(0, -9223372036854775807L, lastId);
   }
}
