/*
 * Wraps one description string so it can be built from JSON by Gson or passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the single string
 * symmetrically, and CREATOR rebuilds instances through that constructor.
 */
package jp.veltador.dallaren.couchdb.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DescriptionModel implements Parcelable {


    @Expose
    @SerializedName("description")
    private String description;
    public final String getDescription(){
        return  description;
    }


    public DescriptionModel(String description) {
        this.description = description;
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A null description is written as null and read back as null.
        dest.writeString(description);
    }
    public DescriptionModel(Parcel in) {
        description = in.readString();
    }

    public static final Creator<DescriptionModel> CREATOR = new Creator<DescriptionModel>() {
        @Override
        public DescriptionModel createFromParcel(Parcel source) {
            return new DescriptionModel( source );
        }

        @Override
        public DescriptionModel[] newArray(int size) {
            return new DescriptionModel[ size ];
        }
    };
}
