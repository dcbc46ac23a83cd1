/*
 * Gson model of a purchasable point product, with a static cache for special products in the
 * default shared preferences. Each special product is stored as JSON under the prefix key followed
 * by its uid. A separate string set records which uids have been cached, and the getters expose
 * points, price, uid and the campaign flag.
 */
package jp.veltador.dallaren.couchdb.model;

import app.api.UnreadCounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AndroidProduct
{
	private static final String SpecialAndroidProductPrefixPreferenceKey = "special_android_product_prefix-";

	private static final String SpecialAndroidProductUidsPreferenceKey = "special_android_product_uids";

	/**
	 * Serializes the product with the Gson instance from UnreadCounts, then puts the JSON and,
	 * when the uid is new, the updated uid set into one editor that is committed at the end.
	 */
	public static void cacheSpecialProduct(final AndroidProduct specialProduct, final Context context)
	{
		final String androidProductJson = UnreadCounts.createGson().getGson().toJson(specialProduct);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putString(SpecialAndroidProductPrefixPreferenceKey + specialProduct.mProductUid, androidProductJson);

		// Copies the stored set because the set returned by getStringSet must not be modified in
		// place; edits made to it directly are not reliably persisted.
		final Set<String> specialProductUids = new HashSet<>(prefs.getStringSet(SpecialAndroidProductUidsPreferenceKey, new HashSet<String>()));
		// A uid that is already present only has its JSON overwritten, and the uid set is left as
		// it was.
		if(!specialProductUids.contains(specialProduct.mProductUid))
		{
			specialProductUids.add(specialProduct.mProductUid);

			editor.putStringSet(SpecialAndroidProductUidsPreferenceKey, specialProductUids);
		}

		// commit writes synchronously, so the cache is on disk before the method returns.
		editor.commit();
	}

	@Expose
	@SerializedName("_id")
	private long mId;

	@Expose
	@SerializedName("product_uid")
	private String mProductUid;

	@Expose
	@SerializedName("name")
	private String mName;

	@Expose
	@SerializedName("point_amount")
	private int mPointAmount;

	@Expose
	@SerializedName("price")
	private int mPrice;

	@Expose
	@SerializedName("is_point_purchase_campaign")
	private boolean mIsPointPurchaseCampaign;

	public final int getPointAmount() {
		return this.mPointAmount;
	}

	public final int getPrice() {
		return this.mPrice;
	}

	public final String getProductUid() {
		return this.mProductUid;
	}

	public final boolean isPointPurchaseCampaign() {
		return this.mIsPointPurchaseCampaign;
	}
}
