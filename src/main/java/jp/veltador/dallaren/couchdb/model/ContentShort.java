/*
 * Gson summary of a content item: id, new flag, title, teller and purchase data, plus numeric
 * availability, input-type and icon codes. The constants define 0 as free or user-only input and 1
 * as paid or needing another person's input.
 */
package jp.veltador.dallaren.couchdb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ContentShort
{
	@Expose
	@SerializedName("_id")
	private long mId;
	
	@Expose
	@SerializedName("is_new")
	private boolean mIsNew;

	@Expose
	@SerializedName("title")
	private String mTitle;
	
	@Expose
	@SerializedName("availability_type")
	private long mAvailabilityType;
	
	@Expose
	@SerializedName("input_type")
	private long mInputType;
	
	@Expose
	@SerializedName("icon_code")
	private long mIconCode;

	public static final long AVAILAVILITY_TYPE_FREE = 0L;
	public static final long AVAILAVILITY_TYPE_PAYMENT = 1L;

	public static final long INPUT_TYPE_ONLY_USER = 0L;
	public static final long INPUT_TYPE_NEEDS_OTHER = 1L;
	
	@Expose
	@SerializedName("teller")
	private FortuneTellerShort mTeller;
	
	@Expose
	@SerializedName("content_purchase")
	private ContentPurchase mContentPurchase;

	public static class Delegate
	{
		
	}
	
}
