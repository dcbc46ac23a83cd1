/*
 * Carries one point record that is read from JSON through the json annotations (name, type, id,
 * uid) and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel stores values by position and not
 * by name. globalIndex has no JSON name, so it is filled only by setGlobalIndex or by
 * unparcelling.
 */
package jp.veltador.dallaren.couchdb.model;

import android.os.Parcel;
import android.os.Parcelable;

import json.Exposed;
import json.JsonName;

public class FortuneTellingPoint implements Parcelable {
    public static final long TELLER_WELCOME_BEGINNER = 110000L;
    public static final String FORTUNE_TELLING_REGIONS = "fortune_telling_regions";
    public static final String FORTUNE_TELLING_STYLES = "fortune_telling_styles";
    public static final String FORTUNE_TELLING_METHODS = "fortune_telling_methods";
    public static final String FORTUNE_TELLING_REGION = "fortune_telling_region";
    public static final String FORTUNE_TELLING_STYLE = "fortune_telling_style";
    public static final String FORTUNE_TELLING_METHOD = "fortune_telling_method";


    @JsonName("name")
    @Exposed
    private String mName = "";

    @JsonName("type")
    @Exposed
    private String mType = "";

    @JsonName("_id")
    @Exposed
    private long mId = 0;

    /**
     * This field has no annotation, so JSON parsing leaves it at 0 until setGlobalIndex is called.
     */
    private long globalIndex;

    @JsonName("uid")
    @Exposed
    private long mUid;

    public long getGlobalIndex() {
        return globalIndex;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        // Both null and empty map to "", so callers never receive null; getType below does the
        // same for mType.
        return ((mName != null) && !mName.isEmpty()) ? mName : "";
    }

    public String getType() {
        return ((mType != null) && !mType.isEmpty()) ? mType : "";
    }

    public long getUid() {
        return mUid;
    }

    public void setGlobalIndex(long globalIndex) {
        this.globalIndex = globalIndex;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is name, type, uid, id, globalIndex, and the Parcel constructor reads in
        // exactly this order. Swapping two of the longs on one side only would silently exchange
        // their values.
        dest.writeString(mName);
        dest.writeString(mType);
        dest.writeLong(mUid);
        dest.writeLong(mId);
        dest.writeLong(globalIndex);
    }

    /**
     * Android uses this raw Creator to rebuild instances from a Parcel; newArray returns a typed
     * FortuneTellingPoint array.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new FortuneTellingPoint(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new FortuneTellingPoint[size];
        }
    };

    /**
     * Fields are read in writeToParcel's order. mName and mType come back null if null was
     * written, and getName and getType turn that into "".
     */
    public FortuneTellingPoint(Parcel in) {
        mName = in.readString();
        mType = in.readString();
        mUid = in.readLong();
        mId = in.readLong();
        globalIndex = in.readLong();
    }

    @Override
    public String toString() {
        return "FortuneTellingPoint{" +
                "mName='" + mName + '\'' +
                ", mType='" + mType + '\'' +
                ", mUid=" + mUid +
                ", mId=" + mId +
                ", globalIndex=" + globalIndex +
                '}';
    }
}
