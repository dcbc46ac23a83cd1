/*
 * Top-level diagnosis response: an ok flag and a list of DiagnosisQuestion read from the
 * "dianosis" key. Parceling nests: this class writes a byte for ok and then a typed list, and each
 * question writes its own answers. Reading mirrors that through each class's CREATOR.
 */
package jp.veltador.dallaren.couchdb.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 診断モデル
 */
@SuppressWarnings("unused")
public class DiagnosisModel implements Parcelable {
    @Expose
    @SerializedName("ok")
    private boolean ok;

    @Expose
    @SerializedName("dianosis")
    private ArrayList<DiagnosisQuestion> questions;

    /**
     * Returns the stored list under a raw ArrayList type, so callers must cast elements to
     * DiagnosisQuestion.
     */
    public final ArrayList getQuestions() {
        return questions;
    }

    public DiagnosisModel(Parcel in) {
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        ok = in.readByte() !=0;
        questions = in.createTypedArrayList(DiagnosisQuestion.CREATOR);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte)(ok ? 1:0));
        dest.writeTypedList(questions);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<DiagnosisModel> CREATOR = new Parcelable.Creator<DiagnosisModel>() {
        @Override
        public DiagnosisModel createFromParcel(Parcel source) {
            return new DiagnosisModel( source );
        }

        @Override
        public DiagnosisModel[] newArray(int size) {
            return new DiagnosisModel[ size ];
        }
    };
}
