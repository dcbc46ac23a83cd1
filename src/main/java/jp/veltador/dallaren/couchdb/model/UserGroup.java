package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * User group mapping class
 * 
 */
public class UserGroup  {
    /**
     * Document id
     */
    @Exposed
    @JsonName("_id")
    private String mId;

    /**
     * Document revision
     */
    @Exposed
    @JsonName("_rev")
    private String mRev;

    /**
     * Id of user
     */
    @Exposed
    @JsonName("user_id")
    private String mUserId;

    /**
     * Name of user
     */
    @Exposed
    @JsonName("user_name")
    private String mUserName;

    /**
     * Id of group
     */
    @Exposed
    @JsonName("group_id")
    private String mGroupId;

    /**
     * Document type
     */
    @Exposed
    @JsonName("type")
    private String mType;




}
