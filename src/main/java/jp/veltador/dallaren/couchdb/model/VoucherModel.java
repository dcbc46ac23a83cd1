/*
 * Voucher fields plus two display texts built from them: a notice about the per-minute point limit
 * and a free-minutes label.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * Voucher model.
 * 
 */
public class VoucherModel {
    @Exposed
    @JsonName("_id")
    private int id;
    @Exposed
    @JsonName("type")
    private String type;
    @Exposed
    @JsonName("grey_out")
    private int greyOut;
    @Exposed
    @JsonName("call_duration")
    private int callDuration;
    @Exposed
    @JsonName("point_per_minute")
    private int pointPerMinute;
    @Exposed
    @JsonName("expired_at_text")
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
     * A zero greyOut with pointPerMinute of 432 or more gives the fixed notice without a number.
     * Every other case fills pointPerMinute into the template: 300 gives 300pt, and a non-zero
     * greyOut with 500 gives 500pt.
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
     * A callDuration of 10 puts 10 into the minutes label.
     */
    public final String getFreeTimeText() {
        return String.format("%1$d分間無料", callDuration);
    }
}
