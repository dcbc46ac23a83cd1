package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * A fixed message the user can send in a chat with one tap. It comes with the chat's
 * "template_messages", beside the stamps, and has their shape.
 */
public class TemplateMessage {
    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("body")
    private String mBody = "";

    public final long getId() {
        return mId;
    }

    public final String getText() {
        return mBody;
    }
}
