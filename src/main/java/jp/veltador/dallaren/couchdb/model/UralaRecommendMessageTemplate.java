package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * A sample consultation text the user may pick for a teller recommendation, with the category it
 * belongs to; the list ships in the "urala_recommend_message_template" string as
 * {"messages": [{"category": ..., "text": ...}, ...]}.
 */
public class UralaRecommendMessageTemplate {
    @Exposed
    @JsonName("category")
    private String mCategory = "";

    @Exposed
    @JsonName("text")
    private String mText = "";

    public final String getCategory() {
        return mCategory;
    }

    public final String getText() {
        return mText;
    }

    public final String getMessage() {
        return mText;
    }
}
