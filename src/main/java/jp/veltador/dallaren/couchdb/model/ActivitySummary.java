/*
 * Gson model of an activity summary document in which only id, revision, type and user id carry
 * serialization annotations.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivitySummary
{
	@Expose
	@SerializedName("_id")
	private String mId;

	@Expose
	@SerializedName("_rev")
	private String mRev;

	@Expose
	@SerializedName("type")
	private String mType;

	@Expose
	@SerializedName("user_id")
	private String mUserId;

	/**
	 * Starts as an empty list rather than null.
	 */
	private List<RecentActivity> mRecentActivityList = new ArrayList<RecentActivity>();

	private int mTotalNotificationCount;
}
