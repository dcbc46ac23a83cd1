/*
 * Immutable pair of a title and a raw entry list; the list is stored as passed, so the caller's
 * later changes to it show through.
 */
package app.chat.model;

import app.collection.ListHolder;

import java.util.Collections;
import java.util.List;

public final class TitledEntries {
    public static final int DEFAULT_FLAGS = 0;
    public final String title;
    public final List entries;

    public TitledEntries(String title, List entries) {
        this.title = title;
        this.entries = entries;
    }
    static {
        Collections.unmodifiableList((List) new ListHolder(14).items);
    }


}
