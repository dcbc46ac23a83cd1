package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * One message of a chat or mail history, as the server sends it, or one that the app shows
 * before the server has it: a message being sent (no body hash yet) or the placeholder for a
 * teller who is writing. Messages sort by their creation time.
 */
public class Message implements Comparable<Message> {
    @Exposed
    @JsonName("_id")
    private long mId;
    @Exposed
    @JsonName("type")
    private String mType = "text";
    @Exposed
    @JsonName("body")
    private String mBody = "";
    @Exposed
    @JsonName("body_md5")
    private String mBodyMd5;
    /** Seconds since the epoch. */
    @Exposed
    @JsonName("created")
    private long mCreated;
    @Exposed
    @JsonName("from_user_id")
    private String mFromUserId = "";
    @Exposed
    @JsonName("from_user_name")
    private String mFromUserName = "";
    @Exposed
    @JsonName("avatar_thumb_file_id")
    private String mAvatarThumbFileId = "";
    @Exposed
    @JsonName("teller_id")
    private long mTellerId = -1;
    @Exposed
    @JsonName("image_url")
    private String mImageUrl;
    @Exposed
    @JsonName("thumbnail_url")
    private String mThumbnailUrl;
    @Exposed
    @JsonName("large_image_url")
    private String mLargeImageUrl;
    @Exposed
    @JsonName("emoticon_image_url")
    private String mEmoticonImageUrl;
    @Exposed
    @JsonName("url")
    private String mUrl;
    @Exposed
    @JsonName("info")
    private String mInfo = "";
    @Exposed
    @JsonName("comment_count")
    private int mCommentCount;
    @Exposed
    @JsonName("delete_type")
    private int mDeleteType;
    @Exposed
    @JsonName("read_at")
    private Long mReadAt;
    @Exposed
    @JsonName("read_count")
    private int mReadCount;
    @Exposed
    @JsonName("read_status")
    private int mReadStatus;
    @Exposed
    @JsonName("is_active")
    private boolean mActive;

    /** Set only on messages this app made, to tell them apart before the server answers. */
    private int mLocalId;
    private boolean mLocal;
    private boolean mPending;

    public Message() {
    }

    /** A message the user is sending; it counts as unsent until its body hash comes back. */
    public Message(String body, User user) {
        mBody = body;
        mFromUserId = user.getId();
        mFromUserName = user.getName();
        mCreated = System.currentTimeMillis() / 1000;
        mLocal = true;
    }

    /** A stamp the user is sending; kind 0 is the only kind the app sends. */
    public Message(String body, User user, int kind) {
        this(body, user);
        mType = "stamp";
    }

    /** The row that stands for the teller while they are writing. */
    public Message(FortuneTellerShort teller) {
        mTellerId = teller.getId();
        mFromUserId = String.valueOf(teller.getId());
        mFromUserName = teller.getName();
        mAvatarThumbFileId = teller.getAvatarFileId();
    }

    @Override
    public int compareTo(Message other) {
        return Long.compare(mCreated, other.mCreated);
    }

    /** Fills what a mail message leaves out, so that it shows like a chat message. */
    public final void normalize() {
        if (mType == null) {
            mType = "text";
        }
        if (mBody == null) {
            mBody = "";
        }
        if (mFromUserId == null) {
            mFromUserId = "";
        }
        if (mFromUserName == null) {
            mFromUserName = "";
        }
        if (mAvatarThumbFileId == null) {
            mAvatarThumbFileId = "";
        }
    }

    public final void markAsPending() {
        mPending = true;
    }

    /** Dates the placeholder now, so that it sorts after every message already shown. */
    public final void prepareForDisplay() {
        mCreated = System.currentTimeMillis() / 1000;
    }

    public final boolean isPending() {
        return mPending;
    }

    public final boolean isTyping() {
        return mPending;
    }

    public final boolean isSending() {
        return mLocal && mBodyMd5 == null;
    }

    public final boolean isUnsent() {
        return mLocal && mBodyMd5 == null;
    }

    public final boolean isSystemMessage() {
        return "system".equals(mType);
    }

    /** Deleted messages are not shown. */
    public final boolean isDisplayable() {
        return mDeleteType == 0;
    }

    public final long getId() {
        return mId;
    }

    public final long getMessageId() {
        return mId;
    }

    public final int getLocalId() {
        return mLocalId;
    }

    public final void setLocalId(int localId) {
        mLocalId = localId;
    }

    public final String getType() {
        return mType;
    }

    public final String getMessageType() {
        return mType;
    }

    public final String getMediaType() {
        return mType;
    }

    public final String getBody() {
        return mBody;
    }

    public final String getText() {
        return mBody;
    }

    public final void setBody(String body) {
        mBody = body;
    }

    public final String getBodyMd5() {
        return mBodyMd5;
    }

    public final void setBodyMd5(String bodyMd5) {
        mBodyMd5 = bodyMd5;
    }

    public final long getCreated() {
        return mCreated;
    }

    public final long getCreatedAt() {
        return mCreated;
    }

    public final void setCreated(long created) {
        mCreated = created;
    }

    public final String getFromUserId() {
        return mFromUserId;
    }

    public final String getFromUserName() {
        return mFromUserName;
    }

    public final String getSenderName() {
        return mFromUserName;
    }

    public final void setSenderName(String name) {
        mFromUserName = name;
    }

    public final long getSenderId() {
        return mTellerId;
    }

    public final void setSenderId(String tellerId) {
        mTellerId = Long.parseLong(tellerId);
    }

    public final String getFromUserAvatarFileId() {
        return mAvatarThumbFileId;
    }

    public final void setAvatarThumbFileId(String fileId) {
        mAvatarThumbFileId = fileId;
    }

    public final boolean hasImageUrl() {
        return mImageUrl != null && !mImageUrl.isEmpty();
    }

    public final String getImageUrl() {
        return mImageUrl;
    }

    public final String getImageSource() {
        return mImageUrl;
    }

    public final String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public final String getLargeImageUrl() {
        return mLargeImageUrl;
    }

    public final String getEmoticonImageUrl() {
        return mEmoticonImageUrl;
    }

    public final String getUrl() {
        return mUrl;
    }

    public final String getLinkUrl() {
        return mUrl;
    }

    public final String getInfo() {
        return mInfo;
    }

    public final int getCommentCount() {
        return mCommentCount;
    }

    public final int getDeleteType() {
        return mDeleteType;
    }

    public final Long getReadAt() {
        return mReadAt;
    }

    public final int getReadCount() {
        return mReadCount;
    }

    public final int getReadStatus() {
        return mReadStatus;
    }

    public final boolean isActive() {
        return mActive;
    }
}
