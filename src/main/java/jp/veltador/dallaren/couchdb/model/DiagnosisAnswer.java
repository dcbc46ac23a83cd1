/*
 * Answer choice with an id and text that is filled by Gson and also Parcelable. It is written as
 * two strings, id first, and rebuilt through CREATOR, including when a DiagnosisQuestion unparcels
 * its answer list.
 */
package jp.veltador.dallaren.couchdb.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 診断選択肢モデル
 */
@SuppressWarnings("unused")
public class DiagnosisAnswer implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;

    public final String getId() {
        return id;
    }

    @Expose
    @SerializedName("d_text")
    private String text;

    public final String getText() {
        return text;
    }

    /**
     * Must read in the same order that writeToParcel writes, or id and text would swap.
     */
    public DiagnosisAnswer(Parcel in) {
        id = in.readString();
        text = in.readString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DiagnosisAnswer> CREATOR = new Parcelable.Creator<DiagnosisAnswer>() {
        @Override
        public DiagnosisAnswer createFromParcel(Parcel source) {
            return new DiagnosisAnswer(source);
        }

        @Override
        public DiagnosisAnswer[] newArray(int size) {
            return new DiagnosisAnswer[size];
        }
    };
}
