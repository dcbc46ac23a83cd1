/*
 * Holds the user's push-notification switches, one boolean per event type, each tied to a JSON key
 * given by the string constants above it. It travels between Android components as a Parcelable:
 * writeToParcel writes one byte per flag in a fixed order, and the Parcel constructor reads them
 * back in that same order. isSettingEnabled turns the EVENT_SETTING_n selectors into single flags
 * or combinations of flags. getReceptionLabel turns the two private-message flags into a Japanese
 * label for display.
 */
package jp.veltador.dallaren.couchdb.model;

import android.os.Parcel;
import android.os.Parcelable;

import json.Exposed;
import json.JsonName;

/**
 * プッシュ通知の設定
 */
public class NotificationSetting implements Parcelable {
    /**
     * すべてのプッシュ通知を設定
     */
    public static final String EVENT_ALL = "event_all";
    /**
     * 鑑定師からのメールの場合のプッシュ通知設定
     */
    public static final String EVENT_MAIL = "event_teller_mail";
    /**
     * メッセージの場合のプッシュ通知設定
     */
    public static final String EVENT_MESSAGE = "event_message";
    /**
     * タイムアウトになった場合のプッシュ通知設定
     */
    public static final String EVENT_TIMEOUT = "event_timeout";
    /**
     * 鑑定師がオンラインになった場合のプッシュ通知設定
     */
    public static final String EVENT_ONLINE = "event_online";
    /**
     * JSON key for mEventNewTeller, which is parcelled but has no getter or setter here.
     */
    public static final String EVENT_NEW_TELLER = "event_new_teller";
    /**
     * 鑑定師からのメッセージが送られた場合のプッシュ通知設定
     */
    public static final String EVENT_TELLER_MESSAGE = "event_teller_message";
    /**
     * 鑑定師からのお知らせメッセージのプッシュ通知設定
     */
    public static final String EVENT_TELLER_NOTIFICATION ="event_teller_notification";
    /**
     * 鑑定師からのプライベートメッセージが送られた場合のプッシュ通知設定
     */
    public static final String EVENT_TELLER_PRIVATE_MESSAGE = "event_teller_private_message";
    /**
     * お気に入り鑑定師からのプライベートメッセージが送られた場合のプッシュ通知設定
     */
    public static final String EVENT_TELLER_FAVORITE_PRIVATE_MESSAGE = "event_teller_favorite_private_message";
    /**
     * JSON key for mEventRepro.
     */
    public static final String EVENT_REPRO = "event_repro";
    /**
     * JSON key for mEventDihelp, which is read by getEventDihelp and by the EVENT_SETTING_4 branch
     * of isSettingEnabled.
     */
    public static final String EVENT_DIHELP = "event_dihelp";
    /**
     * Rebuilds an instance through the Parcel constructor, so that constructor's read order
     * decides how the bytes are decoded; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<NotificationSetting> CREATOR = new Creator<NotificationSetting>() {
        @Override
        public NotificationSetting createFromParcel(Parcel in) {
            return new NotificationSetting(in);
        }

        @Override
        public NotificationSetting[] newArray(int size) {
            return new NotificationSetting[size];
        }
    };

    /**
     * These selectors are not JSON keys; they are only matched by isSettingEnabled.
     */
    public static final String EVENT_SETTING_1 = "EVENT_SETTING_1";
    /**
     * isSettingEnabled has no branch for EVENT_SETTING_2, so passing it returns false.
     */
    public static final String EVENT_SETTING_2 = "EVENT_SETTING_2";
    public static final String EVENT_SETTING_3 = "EVENT_SETTING_3";
    public static final String EVENT_SETTING_4 = "EVENT_SETTING_4";

    /**
     * Master switch returned by isEnabled; it is the last byte in the parcel.
     */
    @Exposed
    @JsonName(EVENT_ALL)
    private boolean mEventAll;
    @Exposed
    @JsonName(EVENT_MAIL)
    private boolean mEventMail;
    @Exposed
    @JsonName(EVENT_MESSAGE)
    private boolean mEventMessage;
    @Exposed
    @JsonName(EVENT_TELLER_NOTIFICATION)
    private boolean mEventTellerNotification;
    @Exposed
    @JsonName(EVENT_TIMEOUT)
    private boolean mEventTimeout;
    @Exposed
    @JsonName(EVENT_ONLINE)
    private boolean mEventOnline;
    @Exposed
    @JsonName(EVENT_NEW_TELLER)
    private boolean mEventNewTeller;
    @Exposed
    @JsonName(EVENT_TELLER_MESSAGE)
    private boolean mEventTellerMessage;
    @Exposed
    @JsonName(EVENT_TELLER_PRIVATE_MESSAGE)
    private boolean mEventTellerPrivateMessage;
    @Exposed
    @JsonName(EVENT_TELLER_FAVORITE_PRIVATE_MESSAGE)
    private boolean mEventTellerFavoritePrivateMessage;
    @Exposed
    @JsonName(EVENT_REPRO)
    private boolean mEventRepro;
    @Exposed
    @JsonName(EVENT_DIHELP)
    private boolean mEventDihelp;

    /**
     * Reads twelve bytes in exactly the order writeToParcel writes them, and any nonzero byte
     * means true. A new flag must be added at the same position in both methods, or every later
     * flag shifts into the wrong field.
     */
    public NotificationSetting(Parcel in) {
        mEventMessage = in.readByte() != 0;
        mEventTimeout = in.readByte() != 0;
        mEventMail = in.readByte() != 0;
        mEventNewTeller = in.readByte() != 0;
        mEventTellerNotification = in.readByte() != 0;
        mEventTellerMessage = in.readByte() != 0;
        mEventOnline = in.readByte() != 0;
        mEventTellerPrivateMessage = in.readByte() != 0;
        mEventTellerFavoritePrivateMessage = in.readByte() != 0;
        mEventRepro = in.readByte() != 0;
        mEventDihelp = in.readByte() != 0;
        mEventAll = in.readByte() != 0;
    }

    /** The switch over all push notifications. */
    public final boolean isEnabled() {
        return mEventAll;
    }

    public final boolean getEventDihelp() {
        return mEventDihelp;
    }

    public final boolean getEventTellerFavoritePrivateMessage() {
        return mEventTellerFavoritePrivateMessage;
    }

    public final boolean getEventTellerPrivateMessage() {
        return mEventTellerPrivateMessage;
    }

    /**
     * idx must not be null, because idx.equals would throw. For example, with message true,
     * timeout true and mail false, EVENT_SETTING_1 gives false.
     */
    public final boolean isSettingEnabled(String idx) {
        if (idx.equals(EVENT_SETTING_1))  {
            // The first group is on only when all three flags are true.
            return (mEventMessage == true && mEventTimeout == true && mEventMail == true);
        } else if (idx.equals(EVENT_SETTING_3)) {
            return mEventTellerMessage;
        } else if (idx.equals(EVENT_SETTING_4)) {
            return mEventDihelp;
        } else {
            // Reached for EVENT_SETTING_2 and for any string that is not a selector.
            return false;
        }
    }

    public final void setEventMail(boolean eventMail) {
        mEventMail = eventMail;
    }

    public final void setEventOnline(boolean eventOnline) {
        mEventOnline = eventOnline;
    }

    public final void setEventTimeout(boolean eventTimeout) {
        mEventTimeout = eventTimeout;
    }

    /**
     * The private-message flag on its own gives "all", the favorite flag on its own gives
     * "favorites only", and neither gives "none". If both flags are true, no branch matches and
     * the empty string is returned.
     */
    public final String getReceptionLabel() {
        String label = "";

        if (mEventTellerPrivateMessage && !mEventTellerFavoritePrivateMessage) {
            label = "すべて受け取る";
        } else if (!mEventTellerPrivateMessage && mEventTellerFavoritePrivateMessage) {
            label = "お気に入り鑑定師のみ受け取る";
        } else if (!mEventTellerPrivateMessage && !mEventTellerFavoritePrivateMessage) {
            label = "受け取らない";
        }

        return label;
    }

    public final void setEventTellerPrivateMessage(boolean eventTellerPrivateMessage) {
        mEventTellerPrivateMessage = eventTellerPrivateMessage;
    }

    public final void setEventDihelp(boolean eventDihelp) {
        mEventDihelp = eventDihelp;
    }

    public final void setEventTellerFavoritePrivateMessage(boolean eventTellerFavoritePrivateMessage) {
        mEventTellerFavoritePrivateMessage = eventTellerFavoritePrivateMessage;
    }

    public final void setEventRepro(boolean eventRepro) {
        mEventRepro = eventRepro;
    }

    public final void setEventTellerMessage(boolean eventTellerMessage) {
        mEventTellerMessage = eventTellerMessage;
    }

    /**
     * Returns 0 because only plain bytes are written, with no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mEventMessage ? 1 : 0));
        dest.writeByte((byte) (mEventTimeout ? 1 : 0));
        dest.writeByte((byte) (mEventMail ? 1 : 0));
        dest.writeByte((byte) (mEventNewTeller ? 1 : 0));
        dest.writeByte((byte) (mEventTellerNotification ? 1 : 0));
        dest.writeByte((byte) (mEventTellerMessage ? 1 : 0));
        dest.writeByte((byte) (mEventOnline ? 1 : 0));
        dest.writeByte((byte) (mEventTellerPrivateMessage ? 1 : 0));
        dest.writeByte((byte) (mEventTellerFavoritePrivateMessage ? 1 : 0));
        dest.writeByte((byte) (mEventRepro ? 1 : 0));
        dest.writeByte((byte) (mEventDihelp ? 1 : 0));
        dest.writeByte((byte) (mEventAll ? 1 : 0));
    }

    public final void setEventMessage(boolean eventMessage) {
        mEventMessage = eventMessage;
    }
}
