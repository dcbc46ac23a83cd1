/*
 * Gson model of one direct-message thread: ids, teller flags, read state, message text, sender
 * name, creation time and avatar data. The getters turn missing text into empty strings, convert
 * the creation seconds to a Date and choose an avatar URL. markAsRead changes only this object's
 * flag.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.Calendar;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DirectMessageThread
{
	@Expose
	@SerializedName("_id")
	private int mId;

	@Expose
	@SerializedName("teller_id")
	private int mTellerId;

	/**
	 * Unlike the other keys, this JSON key is camelCase.
	 */
	@Expose
	@SerializedName("isAppealMessage")
	private boolean isAppealMessage;

	public final boolean isAppealMessage() {
		return this.isAppealMessage;
	}

	@Expose
	@SerializedName("teller_is_new_face")
	private boolean mTellerIsNewFace;

	@Expose
	@SerializedName("is_super_top")
	private boolean isTellerSuperTop;

	@Expose
	@SerializedName("is_unread")
	private boolean mIsUnread;

	@Expose
	@SerializedName("message")
	private String mMessage;

	@Expose
	@SerializedName("name")
	private String mName;

	@Expose
	@SerializedName("created")
	private long mCreated;

	@Expose
	@SerializedName("avatar_thumb_file_id")
	private String mAvatarThumbFileId;

	@Expose
	@SerializedName("avatar_thumb_file_url")
	private String mAvatarThumbFileUrl;

	public final void markAsRead()
	{
		this.mIsUnread = false;
	}

	public final int getId()
	{
		return this.mId;
	}

	public final boolean isUnread()
	{
		return this.mIsUnread;
	}

	public final int getTellerId()
	{
		return this.mTellerId;
	}

	public final boolean isTellerNewFace()
	{
		return this.mTellerIsNewFace;
	}

	public final boolean isTellerSuperTop()
	{
		return this.isTellerSuperTop;
	}

	public final long getCreated()
	{
		return this.mCreated;
	}

	/**
	 * Multiplies seconds by 1000 into milliseconds; for example, 1,600,000,000 becomes
	 * 1,600,000,000,000 ms, interpreted in the default time zone.
	 */
	public final Date getCreatedDate()
	{
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(this.mCreated * 1000L);
		return calendar.getTime();
	}

	/**
	 * Stores an empty string in place of null, so later calls and the field itself hold "" from
	 * then on.
	 */
	public final String getMessage()
	{
		if(this.mMessage == null)
		{
			this.mMessage = "";
		}
		return this.mMessage;
	}

	public final String getName()
	{
		// Same replacement of null with an empty string as for the message.
		if(this.mName == null)
		{
			this.mName = "";
		}
		return this.mName;
	}

	public final String getAvatarThumbFileId()
	{
		return this.mAvatarThumbFileId;
	}

	/**
	 * Prefers a non-empty explicit URL. Otherwise it appends a non-empty file id to a fixed
	 * file-download address as the file parameter; for example, a null URL with id "abc" yields an
	 * address ending in "file=abc". When both are null or empty it returns "".
	 */
	public final String getAvatarThumbUrl()
	{
		if(this.mAvatarThumbFileUrl != null && !this.mAvatarThumbFileUrl.equals(""))
		{
			return this.mAvatarThumbFileUrl;
		}
		else if(this.mAvatarThumbFileId != null && !this.mAvatarThumbFileId.equals(""))
		{
			return "https://files.example/service/api/filedownloader?file=" + this.mAvatarThumbFileId;
		}
		else
		{
			return "";
		}
	}

}
