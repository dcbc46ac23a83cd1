/*
 * Immutable value grouping a MessageInfo, a raw list of items, a KeyHolder header and a text
 * label; the constructor stores each argument as given, without copying the list or checking for
 * null.
 */
package app.chat.model;

import com.google.firebase.messaging.s;

import java.util.Collections;
import java.util.List;

public final class MessageBundle {
    public static final int DEFAULT_FLAGS = 0;
    public final MessageInfo info;
    public final List items;
    public final KeyHolder header;
    public final String label;

    static {
        Collections.unmodifiableList((List) new s(2).f);
    }

    public MessageBundle(MessageInfo info, List items, KeyHolder header, String label) {
        this.info = info;
        this.items = items;
        this.header = header;
        this.label = label;
    }

}
