/*
 * One first-time dialog page: a title image and body text, both defaulting to empty, plus a
 * history version that callers compare through matchesHistoryVersion.
 */
package jp.veltador.dallaren.couchdb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirstTimeDialogDataItem
{
	@Expose
	@SerializedName("titleImg")
	private String titleImg = "";

	public final String getTitleImg()
	{
		return this.titleImg;
	}

	@Expose
	@SerializedName("bodyText")
	private String bodyText = "";

	public final String getBodyText()
	{
		return this.bodyText;
	}

	/**
	 * Overwrites the loaded body with a fixed Japanese promotional text.
	 */
	public final void replaceBodyText() {
		this.bodyText = "今なら1000ptが400円で\n購入できます";
	}

	@Expose
	@SerializedName("history_version")
	private long historyVersion;

	/**
	 * Exact equality; an absent history_version leaves 0, so only 0 matches.
	 */
	public final boolean matchesHistoryVersion(final long historyVersion) {
		return (historyVersion == this.historyVersion);
	}
}
