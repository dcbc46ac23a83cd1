/*
 * Holds one point-purchase history row: income id, creation time, name and point amount. It
 * formats the time and the amount for display.
 */
package jp.veltador.dallaren.couchdb.model;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import json.Exposed;
import json.JsonName;

public class PurchaseHistory {

    @Exposed
    @JsonName("income_point_id")
    private long mId;
    @Exposed
    @JsonName("created")
    private long mCreated;
    @Exposed
    @JsonName("name")
    private String mName;
    @Exposed
    @JsonName("point_amount")
    private long mPointAmount;

    /**
     * mCreated is taken as seconds and multiplied by 1000 to get milliseconds, then formatted in
     * the default time zone and locale. For example, 0 in UTC gives "1970/01/01 0:00", and the
     * hour is not zero-padded.
     */
    public final String formatCreatedAt(){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(this.mCreated * 1000L);
        Date date = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy/MM/dd H:mm",
                Locale.getDefault()
        );
        return formatter.format(date);
    }

    /**
     * Boxes the long id into a Long.
     */
    public final Long getId(){
        return this.mId;
    }

    public final String getName(){
        return this.mName;
    }

    /**
     * Groups digits by the default locale and adds "pt"; 12345 gives "12,345pt" in an English or
     * Japanese locale.
     */
    public final String formatPointAmount() {
        NumberFormat nf = NumberFormat.getNumberInstance();
        return nf.format(mPointAmount) + "pt";
    }
}
