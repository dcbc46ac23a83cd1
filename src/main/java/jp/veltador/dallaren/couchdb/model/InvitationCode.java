/*
 * Holds one invitation code mapped from the JSON key "code", with no accessor.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class InvitationCode {
    @Exposed
    @JsonName("code")
    private String mCode;
}
