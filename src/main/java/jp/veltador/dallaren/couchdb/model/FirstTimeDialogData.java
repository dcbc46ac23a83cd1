/*
 * Gson wrapper that reads the first-time dialog pages from the data key into a list that starts
 * empty and is returned under a raw type.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirstTimeDialogData {

    public final ArrayList getModelList() {
        return this.modelList;
    }

    @Expose
    @SerializedName("data")
    private ArrayList<FirstTimeDialogDataItem> modelList = new ArrayList<FirstTimeDialogDataItem>();
}
