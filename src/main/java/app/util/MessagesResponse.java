package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The in-app messages the app may show, as fetched from the server or read from the cache.
 */
public final class MessagesResponse {
    private final List<Object> messages;

    public MessagesResponse(List<Object> messages) {
        this.messages = Collections.unmodifiableList(new ArrayList<>(messages));
    }

    public List<Object> getMessagesList() {
        return messages;
    }
}
