/*
 * Gson model of a category document with id, revision, type and title; the attachment list carries
 * no annotations and starts empty.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category
{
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
	@SerializedName("title")
	private String mTitle;

	private List<Attachment> mAttachments = new ArrayList<Attachment>();
}
