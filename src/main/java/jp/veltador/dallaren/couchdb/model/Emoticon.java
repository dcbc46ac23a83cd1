/*
 * Gson model of an emoticon document with id, revision, type and identifier; the Bitmap field
 * carries no annotations and starts null.
 */
package jp.veltador.dallaren.couchdb.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Emoticon {

    @Expose
    @SerializedName("_id")
    private String mId;

    @Expose
    @SerializedName("_rev")
    private String mRev;

    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("identifier")
    private String mIdentifier;

    private Bitmap mEmoticonBitmap = null;

}
