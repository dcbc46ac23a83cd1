package jp.veltador.dallaren.couchdb.model;

import t7.a_2;
import t7.c_2;

/**
 * Log of a user watching a group.
 * 
 */
public class WatchingGroupLog  {
    @a_2
    @c_2("_id")
    private String mId;
    @a_2
    @c_2("_rev")
    private String mRev;
    /**
     * type setting.
     */
    @a_2
    @c_2("type")
    private String mType;

    /**
     * user id setting.
     */
    @a_2
    @c_2("user_id")
    private String mUserId;

    /**
     * group id setting.
     */
    @a_2
    @c_2("group_id")
    private String mGroupId;

    /**
     * created setting.
     */
    @a_2
    @c_2("created")
    private long mCreated;

}
