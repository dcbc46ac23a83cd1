package jp.veltador.dallaren.couchdb.model;

import t7.a_2;
import t7.c_2;

/**
 * Voucher model.
 * 
 */
public class VoucherModel {
    @a_2
    @c_2("_id")
    private int id;
    @a_2
    @c_2("type")
    private String type;
    @a_2
    @c_2("grey_out")
    private int greyOut;
    @a_2
    @c_2("call_duration")
    private int callDuration;
    @a_2
    @c_2("point_per_minute")
    private int pointPerMinute;
    @a_2
    @c_2("expired_at_text")
    private String expiredAtText;

    public final int getId() {
        return id;
    }

    public final int getGreyOut() {
        return greyOut;
    }

    public final int getCallDuration() {
        return callDuration;
    }

    public final String getExpiredAtText() {
        return expiredAtText;
    }

    /**
     * The "all tellers" note appears only when greyOut is 0 and the rate is at least 432. Example:
     * greyOut 0, rate 300 gives the note with a 300 pt per minute limit. A non-zero greyOut always
     * gives the limit note, whatever the rate.
     */
    public final String getPointPriceText() {
        if (greyOut == 0) {
            if (pointPerMinute >= 432) {
                return "※すべての鑑定師にご利用いただけます";
            } else {
                return String.format("※1分%1$dpt以下の鑑定師にご利用いただけます", pointPerMinute);
            }
        } else {
            return String.format("※1分%1$dpt以下の鑑定師にご利用いただけます", pointPerMinute);
        }
    }

    /**
     * Example: callDuration 5 gives "5分間無料".
     */
    public final String getFreeTimeText() {
        return String.format("%1$d分間無料", callDuration);
    }
}
