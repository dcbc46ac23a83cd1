/*
 * Gson model for a chance offer: a message, a list of AndroidProduct offers, a point threshold and
 * a list of integer patterns. Each getter returns the stored object itself.
 */
package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChanceProducts implements Serializable
{
	/**
	 * Returns the stored list, so a caller's edits change this object; it is null when
	 * chance_products was absent.
	 */
	public final ArrayList<AndroidProduct> getAndroidProducts() {
		return this.mAndroidProductArr;
	}

	@Expose
	@SerializedName("chance_message")
	private String chanceMessage;

	public final String getChanceMessage() {
		return this.chanceMessage;
	}

	@Expose
	@SerializedName("chance_products")
	private ArrayList<AndroidProduct> mAndroidProductArr;

	public final ChanceThreshold getChanceThreshold() {
		return this.mChanceThreshold;
	}

	@Expose
	@SerializedName("chance_threshold")
	private ChanceThreshold mChanceThreshold;

	@Expose
	@SerializedName("chance_products_pattern")
	private ArrayList<Integer> mPatternArr;

	public final ArrayList<Integer> getPatterns() {
		return this.mPatternArr;
	}
}
