/*
 * Gson result of adding gift points. wasGiftSent reports the add_point_result flag, while ok is
 * read from JSON but has no getter.
 */
package jp.veltador.dallaren.couchdb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AddGiftPointResult
{
	@Expose
	@SerializedName("ok")
	private boolean ok;

	@Expose
	@SerializedName("add_point_result")
	private boolean isSentGiftSuccess;

	public final boolean wasGiftSent()
	{
		return this.isSentGiftSuccess;
	}
}
