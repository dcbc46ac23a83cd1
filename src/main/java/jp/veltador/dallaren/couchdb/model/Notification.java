/*
 * Holds a notification target id and count from JSON. The message list is not annotated, so it is
 * not bound to any key and starts empty.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;
import java.util.List;

import json.Exposed;
import json.JsonName;

public class Notification {
    @Exposed
    @JsonName("target_id")
    private String mTargetId;

    @Exposed
    @JsonName("count")
    private int mCount;

    private List<NotificationMessage> mNotificationMessages
            = new ArrayList<NotificationMessage>();
}
