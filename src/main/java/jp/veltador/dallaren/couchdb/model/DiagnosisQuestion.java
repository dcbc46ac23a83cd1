/*
 * One diagnosis question with id, text and answer choices. It parcels id, then text, then the
 * answers as a typed list, and the Parcel constructor reads them back in exactly that order.
 */
package jp.veltador.dallaren.couchdb.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 診断質問肢モデル
 */
@SuppressWarnings("unused")
public class DiagnosisQuestion implements Parcelable {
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

    @Expose
    @SerializedName("answer")
    private ArrayList<DiagnosisAnswer> answers;

    /**
     * Raw ArrayList return type; elements are DiagnosisAnswer and need a cast.
     */
    public final ArrayList getAnswers() {
        return answers;
    }

    public DiagnosisQuestion(Parcel in) {
        id = in.readString();
        text = in.readString();
        // Rebuilds each element through DiagnosisAnswer.CREATOR, matching writeTypedList, which
        // writes each answer through its own writeToParcel.
        answers = in.createTypedArrayList(DiagnosisAnswer.CREATOR);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeTypedList(answers);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<DiagnosisQuestion> CREATOR = new Parcelable.Creator<DiagnosisQuestion>() {
        @Override
        public DiagnosisQuestion createFromParcel(Parcel source) {
            return new DiagnosisQuestion( source );
        }

        @Override
        public DiagnosisQuestion[] newArray(int size) {
            return new DiagnosisQuestion[ size ];
        }
    };
}
