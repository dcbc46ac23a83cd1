/*
 * Gson model of attachment metadata holding length, content type, stub flag and revision position.
 * toString prints those fields and the name.
 */
package jp.veltador.dallaren.couchdb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment
{
	@Expose
	@SerializedName("length")
	private double mLength;

	@Expose
	@SerializedName("content_type")
	private String mContentType;

	@Expose
	@SerializedName("stub")
	private boolean mStub;

	@Expose
	@SerializedName("revpos")
	private double mRevpos;

	/**
	 * Has no serialized name and starts as an empty string, so by default toString prints an empty
	 * name rather than null.
	 */
	private String mName = "";

	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("Attachment [mLength=");
		builder.append(mLength);
		builder.append(", mContentType=");
		builder.append(mContentType);
		builder.append(", mStub=");
		builder.append(mStub);
		builder.append(", mRevpos=");
		builder.append(mRevpos);
		builder.append(", mName=");
		builder.append(mName);
		builder.append("]");
		return builder.toString();
	}
}
