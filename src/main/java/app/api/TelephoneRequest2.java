/*
 * Posts a telephone request for one fortune teller to fortune_tellers/{id}/request_tel/android and
 * returns the reply once ok is true. The one-argument constructor sends an empty body. The
 * two-argument one turns on auto_payment and can add a free ticket.
 */
package app.api;

import java.io.IOException;

import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TelephoneRequest2 implements ApiRequest2 {

    public final long fortuneTellerId;
    public boolean autoPayment;
    public int freeTicketId;

    public TelephoneRequest2(long fortuneTellerId) {
        this.fortuneTellerId = fortuneTellerId;
    }

    public TelephoneRequest2(long fortuneTellerId, int freeTicketId) {
        this.fortuneTellerId = fortuneTellerId;
        this.freeTicketId = freeTicketId;
        this.autoPayment = true;
    }

    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        JSONObject postJson = new JSONObject();
        if (autoPayment) {
            postJson.put("auto_payment", autoPayment);
        }
        // Only positive ticket IDs are sent; 0, the field's default, and negatives are left out of
        // the body.
        if (freeTicketId > 0) {
            postJson.put("free_ticket_id", freeTicketId);
        }
        long tellerId = this.fortuneTellerId;
        JSONObject robj = HttpHelper.postJson(postJson, new StringBuilder("fortune_tellers/").append(tellerId).append("/request_tel/android").toString());
        if (robj.optBoolean("ok") == false) {
            throw new IxrerexException("@todo");
        }
        return robj;
    }
}
