/*
 * Holds a teller's service status strings for phone, chat and mail, along with the auto-payment
 * settings and an ok flag. The status checks compare against the literals "active" and "paused". A
 * null or any other value makes both checks false, so a status can be neither active nor paused.
 * mailStatus has no check here.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class StatusByTellerId {

    @Exposed
    @JsonName("tel_status")
    private String telStatus;

    @Exposed
    @JsonName("chat_status")
    private String chatStatus;

    @Exposed
    @JsonName("mail_status")
    private String mailStatus;

    @Exposed
    @JsonName("auto_payment")
    private boolean autoPayment;

    public final boolean isAutoPayment() {
        return autoPayment;
    }

    @Exposed
    @JsonName("auto_payment_upper_price")
    private long autoPaymentUpperPrice;

    public final long getAutoPaymentUpperPrice() {
        return autoPaymentUpperPrice;
    }

    @Exposed
    @JsonName("ok")
    private boolean ok;

    /**
     * The literal is the receiver of equals, so a null telStatus returns false instead of
     * throwing.
     */
    public final boolean isTelActive() {
        if ("active".equals(this.telStatus)) {
            return true;
        }
        return false;
    }

    public final boolean isTelPaused() {
        if ("paused".equals(this.telStatus)) {
            return true;
        }
        return false;
    }

    public final boolean isChatActive() {
        if ("active".equals(this.chatStatus)) {
            return true;
        }
        return false;
    }

    public final boolean isChatPaused() {
        if ("paused".equals(this.chatStatus)) {
            return true;
        }
        return false;
    }
}
