package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * Log of a user watching a group.
 * 
 */
public class WatchingGroupLog  {
    @Exposed
    @JsonName("_id")
    private String mId;
    @Exposed
    @JsonName("_rev")
    private String mRev;
    /**
     * type setting.
     */
    @Exposed
    @JsonName("type")
    private String mType;

    /**
     * user id setting.
     */
    @Exposed
    @JsonName("user_id")
    private String mUserId;

    /**
     * group id setting.
     */
    @Exposed
    @JsonName("group_id")
    private String mGroupId;

    /**
     * created setting.
     */
    @Exposed
    @JsonName("created")
    private long mCreated;

}
