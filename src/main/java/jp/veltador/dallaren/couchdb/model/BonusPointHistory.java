/*
 * Gson model of one bonus-point history entry. The getters format the creation time and the point
 * amount for display, and turn a missing expiry date into empty text.
 */
package jp.veltador.dallaren.couchdb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BonusPointHistory
{
	@Expose
	@SerializedName("income_point_id")
	private long mId;

	@Expose
	@SerializedName("point_amount")
	private long mPointAmount;

	@Expose
	@SerializedName("name")
	private String mName;

	@Expose
	@SerializedName("created")
	private long mCreated;

	@Expose
	@SerializedName("expired_date")
	private String expiredDate;

	@Expose
	@SerializedName("expired_in_next_7_days")
	private boolean expiredInNext7Days;

	/**
	 * created holds seconds and is multiplied by 1000 into milliseconds, so 1,600,000,000 becomes
	 * 1,600,000,000,000. The result is formatted in the default locale and time zone with a
	 * trailing space.
	 */
	public final String getCreatedDateText() {
		final java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTimeInMillis(this.mCreated * 1000L);
		final java.util.Date createdDate = calendar.getTime();
		final java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy/MM/dd H:mm ", java.util.Locale.getDefault());
		final String createdDateString = dateFormat.format(createdDate);
		return createdDateString;
	}

	public final String getExpiredDate() {
		return this.expiredDate == null ? "" : this.expiredDate;
	}

	/**
	 * Boxes the primitive id into a Long.
	 */
	public final Long getId() {
		return this.mId;
	}

	public final String getName() {
		return this.mName;
	}

	/**
	 * Groups digits by the default locale and appends "pt"; for example, 12345 gives "12,345pt" in
	 * an English locale.
	 */
	public final String getPointAmountText() {
		final java.text.NumberFormat numberFormat = java.text.NumberFormat.getNumberInstance();
		return numberFormat.format(this.mPointAmount) + "pt";
	}

	public final boolean isExpiredInNext7Days() {
		return this.expiredInNext7Days;
	}
}
