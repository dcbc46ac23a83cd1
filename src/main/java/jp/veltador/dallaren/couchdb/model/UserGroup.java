package jp.veltador.dallaren.couchdb.model;

import t7.a_2;
import t7.c_2;

/**
 * User group mapping class
 * 
 */
public class UserGroup  {
    /**
     * Document id
     */
    @a_2
    @c_2("_id")
    private String mId;

    /**
     * Document revision
     */
    @a_2
    @c_2("_rev")
    private String mRev;

    /**
     * Id of user
     */
    @a_2
    @c_2("user_id")
    private String mUserId;

    /**
     * Name of user
     */
    @a_2
    @c_2("user_name")
    private String mUserName;

    /**
     * Id of group
     */
    @a_2
    @c_2("group_id")
    private String mGroupId;

    /**
     * Document type
     */
    @a_2
    @c_2("type")
    private String mType;




}
