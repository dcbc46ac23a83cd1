/*
 * Posts a review with a score and a comment. The mode passed to the constructor picks which
 * history endpoint receives it. The body is always {"review":{"score":...,"comment":...}}, and
 * setGiftPointAmount can add a top-level gift_point_amount. That call must come before execute,
 * because fetchReview posts the body as it stands. After a reply with ok true, any
 * _meta.own_changeset is applied to the point balance and the raw reply is returned.
 */
package app.api;

import java.io.IOException;

import app.net.stream.AbstractStream;
import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReviewRequest implements ApiRequest2  {

    public final int mode;
    public final long fortuneTellingHistoryId;
    public final JSONObject body;

    public ReviewRequest(long fortuneTellingHistoryId, int score, String comment, int mode) throws JSONException {
        this.mode = mode;
        // All five branches build the same body; the mode matters only later, in fetchReview's
        // choice of endpoint.
        switch (mode)
        {
            case 0:
                this.fortuneTellingHistoryId = fortuneTellingHistoryId;
                JSONObject body;
                try {
                    // For example, score 5 and comment "Good" give
                    // {"review":{"score":5,"comment":"Good"}}.
                    body = (new JSONObject()).put("review", (new JSONObject()).put("score", score).put("comment", comment));
                } catch (JSONException e) {
                    // On failure the body becomes an empty object with no review key, and the
                    // constructor itself does not throw.
                    body = new JSONObject();
                    e.printStackTrace();
                }
                this.body = body;
                break;
            case 1:
                this.fortuneTellingHistoryId = fortuneTellingHistoryId;
                JSONObject body1;
                try {
                    body1 = (new JSONObject()).put("review", (new JSONObject()).put("score", score).put("comment", comment));
                } catch (JSONException e) {
                    body1 = new JSONObject();
                    e.printStackTrace();
                }
                this.body = body1;
                break;
            case 2:
                this.fortuneTellingHistoryId = fortuneTellingHistoryId;
                JSONObject body2;
                try {
                    body2 = (new JSONObject()).put("review", (new JSONObject()).put("score", score).put("comment", comment));
                } catch (JSONException e) {
                    body2 = new JSONObject();
                    e.printStackTrace();
                }
                this.body = body2;
                break;
            case 3:
                this.fortuneTellingHistoryId = fortuneTellingHistoryId;
                JSONObject body3;
                try {
                    body3 = (new JSONObject()).put("review", (new JSONObject()).put("score", score).put("comment", comment));
                } catch (JSONException e) {
                    body3 = new JSONObject();
                    e.printStackTrace();
                }
                this.body = body3;
                break;
            default:
                this.fortuneTellingHistoryId = fortuneTellingHistoryId;
                JSONObject body4;
                try {
                    body4 = (new JSONObject()).put("review", (new JSONObject()).put("score", score).put("comment", comment));
                } catch (JSONException e) {
                    body4 = new JSONObject();
                    e.printStackTrace();
                }
                this.body = body4;
                break;
        }
    }

    /**
     * Adds gift_point_amount beside review only when the amount is positive. Zero or a negative
     * amount leaves the body as it is, including any amount set earlier. A later positive call
     * overwrites the earlier value; for example, 100 gives
     * {"review":{...},"gift_point_amount":100}.
     */
    public final void setGiftPointAmount(long amount) {
        switch (mode) {
            case 0:
                if (amount > 0L) {
                    try {
                        this.body.put("gift_point_amount", (long) amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (amount > 0L) {
                    try {
                        this.body.put("gift_point_amount", (long) amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (amount > 0L) {
                    try {
                        this.body.put("gift_point_amount", (long) amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                if (amount > 0L) {
                    try {
                        this.body.put("gift_point_amount", (long) amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (amount > 0L) {
                    try {
                        this.body.put("gift_point_amount", (long) amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Picks the URL from the mode and the history ID, posts the body, and throws unless ok is
     * true. Then it applies own_changeset, if present, to the point balance before returning the
     * reply.
     */
    public final JSONObject fetchReview() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 0: {
                // Mode 0 with ID 42 posts to fortune_telling_histories/42/simple_review.
                JSONObject robj = HttpHelper.postJson(this.body, new StringBuilder().append("fortune_telling_histories/").append(this.fortuneTellingHistoryId).append("/simple_review").toString());
                if (robj.optBoolean("ok") == false) {
                    throw new IxrerexException("@todo");
                }
                JSONObject metaObj = robj.optJSONObject("_meta");
                if (metaObj != null) {
                    JSONObject changesetObj = metaObj.optJSONObject("own_changeset");
                    if (changesetObj != null) {
                        // The balance is updated only after the ok check, so a failed post never
                        // changes it.
                        AbstractStream.updatePointBalance(changesetObj);
                    }
                }
                return robj;
            }
            case 1: {
                // Mode 1 uses the full review endpoint of the same fortune_telling_histories path.
                JSONObject robj = HttpHelper.postJson(this.body, new StringBuilder().append("fortune_telling_histories/").append(this.fortuneTellingHistoryId).append("/review").toString());
                if (robj.optBoolean("ok") == false) {
                    throw new IxrerexException("@todo");
                }
                JSONObject metaObj = robj.optJSONObject("_meta");
                if (metaObj != null) {
                    JSONObject changesetObj = metaObj.optJSONObject("own_changeset");
                    if (changesetObj != null) {
                        AbstractStream.updatePointBalance(changesetObj);
                    }
                }
                return robj;
            }
            case 2: {
                // Mode 2 targets mail_histories, for example mail_histories/42/review.
                JSONObject robj = HttpHelper.postJson(this.body, new StringBuilder().append("mail_histories/").append(this.fortuneTellingHistoryId).append("/review").toString());
                if (robj.optBoolean("ok") == false) {
                    throw new IxrerexException("@todo");
                }
                JSONObject metaObj = robj.optJSONObject("_meta");
                if (metaObj != null) {
                    JSONObject changesetObj = metaObj.optJSONObject("own_changeset");
                    if (changesetObj != null) {
                        AbstractStream.updatePointBalance(changesetObj);
                    }
                }
                return robj;
            }
            case 3: {
                // Mode 3 targets telephone_histories with simple_review.
                JSONObject robj = HttpHelper.postJson(this.body, new StringBuilder().append("telephone_histories/").append(this.fortuneTellingHistoryId).append("/simple_review").toString());
                if (robj.optBoolean("ok") == false) {
                    throw new IxrerexException("@todo");
                }
                JSONObject metaObj = robj.optJSONObject("_meta");
                if (metaObj != null) {
                    JSONObject changesetObj = metaObj.optJSONObject("own_changeset");
                    if (changesetObj != null) {
                        AbstractStream.updatePointBalance(changesetObj);
                    }
                }
                return robj;
            }
            default: {
                // Every other mode value, negatives included, posts to
                // telephone_histories/{id}/review.
                JSONObject robj = HttpHelper.postJson(this.body, new StringBuilder().append("telephone_histories/").append(this.fortuneTellingHistoryId).append("/review").toString());
                if (robj.optBoolean("ok") == false) {
                    throw new IxrerexException("@todo");
                }
                JSONObject metaObj = robj.optJSONObject("_meta");
                if (metaObj != null) {
                    JSONObject changesetObj = metaObj.optJSONObject("own_changeset");
                    if (changesetObj != null) {
                        AbstractStream.updatePointBalance(changesetObj);
                    }
                }
                return robj;
            }
        }
    }

    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        // Each branch delegates to fetchReview, where the mode actually selects the endpoint.
        switch (mode) {
            case 0:
                return fetchReview();
            case 1:
                return fetchReview();
            case 2:
                return fetchReview();
            case 3:
                return fetchReview();
            default:
                return fetchReview();
        }
    }
}
