/*
 * Gson model holding a content's point price. The constants mark an open lower or upper price
 * bound with Long.MIN_VALUE or Long.MAX_VALUE, each paired with a Japanese label.
 */
package jp.veltador.dallaren.couchdb.model;

import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
public class ContentPurchase
{
	/**
	 * Has no SerializedName, so Gson's default naming reads it from the key point_price.
	 */
	@Expose
	int point_price;

	public static final long CONTENT_PURCHASE_POINT_PRICE_RANGE_LOWER_LIMIT_NONE = Long.MIN_VALUE;
	public static final String CONTENT_PURCHASE_POINT_PRICE_RANGE_LOWER_LIMIT_NONE_STRING = "下限なし";

	public static final long CONTENT_PURCHASE_POINT_PRICE_RANGE_UPPER_LIMIT_NONE = Long.MAX_VALUE;
	public static final String CONTENT_PURCHASE_POINT_PRICE_RANGE_UPPER_LIMIT_NONE_STRING = "上限なし";
	
}
