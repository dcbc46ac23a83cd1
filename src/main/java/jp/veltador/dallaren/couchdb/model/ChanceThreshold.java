/*
 * Gson model holding the chance point threshold as a boxed Integer, which stays null when
 * point_amount is absent.
 */
package jp.veltador.dallaren.couchdb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChanceThreshold
{
	@Expose
	@SerializedName("point_amount")
	private Integer mPointAmount;

	public final Integer getPointAmount() {
		return this.mPointAmount;
	}
}
